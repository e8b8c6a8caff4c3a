/*
 * Data-binding base for a settings layout that has a title, a help icon and two group dividers; it
 * keeps the two divider views as public fields for subclasses and callers.
 */
package settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBindingBase extends ViewDataBinding {

    public final View settingsGroupDividerEnd;
    public final View settingsGroupDividerStart;

    public SettingsBindingBase(Object obj, View view, int i,
                               ImageView helpIcon,
                               View settingsGroupDividerEnd,
                               View settingsGroupDividerStart,
                               TextView settingsTitle) {
        super(obj, view, i);
        this.settingsGroupDividerEnd = settingsGroupDividerEnd;
        this.settingsGroupDividerStart = settingsGroupDividerStart;
    }
}
