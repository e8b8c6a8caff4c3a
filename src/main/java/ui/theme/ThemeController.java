package ui.theme;

import android.app.Activity;

import app.window.SystemBarsKt;

import theme.ThemeDescriptor;

/**
 * Applies a theme descriptor to a running activity: the system bar colours of its theme and the
 * light or dark bar icons. The theme style itself is set before super.onCreate.
 */
public final class ThemeController {

    public void apply(ThemeDescriptor descriptor, Activity activity) {
        // No theme resolved yet: the bars keep what the activity's theme gave them.
        if (descriptor == null) {
            return;
        }
        SystemBarsKt.applySystemBarColors(activity, descriptor.isDark());
    }
}
