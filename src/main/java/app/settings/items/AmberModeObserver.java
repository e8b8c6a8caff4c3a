/*
 * Pushes TRUE into the shared unlock mediator whenever amber mode turns on. A false value is
 * ignored and leaves the current value in place, so the value stays TRUE until LockStateObserver
 * next hears from the amount source.
 */
package app.settings.items;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import app.view.util.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AmberModeObserver<T> implements Observer {
  public final MediatorLiveData liveData;

  @Override
  public final void onChanged(Object it) {
    Boolean isInAmberMode = (Boolean) it;
    // A null emission throws at this check before any unboxing happens.
    Intrinsics.checkNotNullExpressionValue(isInAmberMode, "isInAmberMode");
    if (isInAmberMode.booleanValue())
      ViewExtensionsKt.updateValueIfNew(this.liveData, Boolean.TRUE); 
  }

  public AmberModeObserver(MediatorLiveData liveData) {
    this.liveData = liveData;
  }
}
