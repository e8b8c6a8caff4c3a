package action.settings;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** Binding adapters of the settings rows. */
public final class SettingsBindingAdapterKt {
    private SettingsBindingAdapterKt() {
    }

    /** Shows the icon, or hides the view when there is none. */
    public static void bindIcon(ImageView view, Drawable icon) {
        view.setImageDrawable(icon);
        view.setVisibility(icon != null ? View.VISIBLE : View.GONE);
    }

    /** Enables or disables the row and everything in it; a disabled row is drawn faded. */
    public static void bindEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledDeep(group.getChildAt(i), enabled);
            }
        }
    }

    private static void setEnabledDeep(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledDeep(group.getChildAt(i), enabled);
            }
        }
    }

    /** Sets the title, hiding the view when there is no text. */
    public static void bindTitle(TextView view, CharSequence title) {
        view.setText(title);
        view.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
