package aldalio;

import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Emits a picker event and reports the item as handled when pinning is supported.
public final class PinSupportCheck extends Lambda implements Function0 {
  public final RadioItemInitializer parent;

  @Override
  public Object invoke() {
    boolean handled;
    // Below API 24 the permissions provider is not asked and no picker event is sent, so the item
    // reports unhandled.
    if (Build.VERSION.SDK_INT >= 24 && this.parent.owner.viewModel.permissionsProvider.isPinSupported()) {
      this.parent.owner.viewModel.pickerEvents.setValue(Unit.INSTANCE);
      handled = true;
    } else {
      handled = false;
    }

    return handled;
  }

  public PinSupportCheck(RadioItemInitializer parent) {
    super(0);
    this.parent = parent;
  }
}
