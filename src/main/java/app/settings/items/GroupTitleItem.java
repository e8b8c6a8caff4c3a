/*
 * Supplies a group-title row. Each invoke builds a new builder, has GroupTitleInitializer fill it
 * from this object, and wraps it with the group-title layout.
 */
package app.settings.items;

import com.telmeto.swirlwalls.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import settingsui.SettingsItem;
import settingsui.SettingsItemBuilder;

public final class GroupTitleItem extends Lambda<SettingsItem> implements Function0<SettingsItem> {
  public final String label;

  /** The label under the name ValueTextInit reads it by. */
  public final String title;

  @Override
  public SettingsItem invoke() {
    final SettingsItemBuilder builder = new SettingsItemBuilder();
    GroupTitleInitializer dataInitializer = new GroupTitleInitializer(this);
    Intrinsics.checkNotNullParameter(dataInitializer, "dataInitializer");
    dataInitializer.invoke(builder);
    return new SettingsItem(builder, R.layout.view_settings_item_group_title);
  }
  
  /**
   * Both fields end up holding the same String reference. LockedSettingsItems.groupTitleItem
   * rejects a null label before it reaches this constructor.
   */
  public GroupTitleItem(String label) {
    super(0);
    this.label = label;
    this.title = label;
  }
}
