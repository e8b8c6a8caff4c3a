package adapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text binding adapters used by the binding classes.
 */
public final class TextAdapters {
    private TextAdapters() {
    }

    /** Sets text only when it differs from what the view shows. */
    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
