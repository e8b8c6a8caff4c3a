/*
 * Lazily builds one radio-button RenderItem for a trigger; the view model invokes it only when its
 * cache has no item for the action key.
 */
package aldalio;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import render.RenderItem;
import render.RenderItemBuilder;

import app.trigger.TriggerAction;
import app.trigger.TriggerItem;

public final class RadioItemFactory extends Lambda implements Function0 {
  public final TriggerItem triggerInfo;
  /**
   * This row's action, compared with currentAction both to check the row and to skip redundant
   * trigger writes.
   */
  public final TriggerAction param;
  // The view model whose triggers observer builds this item.
  public final AldaLioViewModel viewModel;

  @Override
  public Object invoke() {
    // The initializer fills the builder with title, icon, checked wiring and listeners before the
    // RenderItem is created from it.
    RadioItemInitializer dataInitializer = new RadioItemInitializer(this);
    RenderItemBuilder builder = new RenderItemBuilder();
    Intrinsics.checkNotNullParameter(dataInitializer, "dataInitializer");
    dataInitializer.invoke(builder);
    return new RenderItem(builder, com.telmeto.swirlwalls.R.layout.view_settings_item_radiobutton);
  }

  public RadioItemFactory(TriggerItem triggerInfo, TriggerAction param, AldaLioViewModel viewModel) {
    super(0);
    this.triggerInfo = triggerInfo;
    this.param = param;
    this.viewModel = viewModel;
  }
}
