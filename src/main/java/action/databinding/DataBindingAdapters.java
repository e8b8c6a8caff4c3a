/*
 * Static setters that set the visibility, image, text and layout size of a view passed as the
 * first argument. The image and text setters turn null input into a cleared view, and the string
 * setters do the same for empty input, rather than failing. @Keep stops code shrinking from
 * removing or renaming them.
 */
package action.databinding;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import app.solmenix.SolmeNixLabelsKt;
import messages.MessageBuilder;
import strings.StringRepository;
import com.squareup.picasso.Picasso;
import kotlin.jvm.internal.Intrinsics;

public class DataBindingAdapters {
    @Keep
    public static void setIsVisible(View $this$isVisible, boolean isVisible) {
        Intrinsics.checkNotNullParameter($this$isVisible, "$this$isVisible");
        // false gives GONE, which also frees the view's layout space.
        $this$isVisible.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Keep
    public static void setIsGone(View $this$isGone, boolean isGone) {
        Intrinsics.checkNotNullParameter($this$isGone, "$this$isGone");
        // The inverse of setIsVisible: true gives GONE, false gives VISIBLE.
        $this$isGone.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    @Keep
    public static void setIsInvisible(View $this$isInvisible, boolean isInvisible) {
        Intrinsics.checkNotNullParameter($this$isInvisible, "$this$isInvisible");
        // true gives INVISIBLE: the view is hidden but still takes up its layout space.
        $this$isInvisible.setVisibility(isInvisible ? View.INVISIBLE : View.VISIBLE);
    }

    @Keep
    public static void setImageDrawable(ImageView view, Integer drawable) {
        // Null clears any image shown before instead of leaving the old one in place.
        if (drawable == null) {
            view.setImageDrawable(null);
        } else
            view.setImageResource(drawable);
    }

    @Keep
    public static void setImageDrawableFromUrl(ImageView view, String url) {
        // Picasso loads asynchronously into the view; the null callback means no success or error
        // notice reaches the caller.
        if (url == null) {
            view.setImageDrawable(null);
        } else
            Picasso.get().load(url).into(view, null);
    }

    @Keep
    public static void setStringIdHtml(TextView view, Integer stringId, StringRepository strings) {
        // Replaces the bold/italics placeholders with HTML tags before rendering as HTML
        CharSequence label = stringId != null ? SolmeNixLabelsKt.toHtmlSpanned(new MessageBuilder(strings.getString(stringId)).put("bold_start", "<b>").put("bold_end", "</b>").put("italics_start", "<i>").put("italics_end", "</i>").build().toString()) : "";
        view.setText(label);
    }

    @Keep
    public static void setHtmlString(TextView view, String value) {
        if (TextUtils.isEmpty(value)) {
            view.setText("");
        } else {
            view.setText(SolmeNixLabelsKt.toHtmlSpanned(value));
            // Makes links in the rendered HTML clickable; it is only set on this branch, so
            // clearing the text leaves an earlier movement method in place.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }


    @Keep
    public static void setString(TextView view, String value) {
        // Null and "" both end up as "".
        view.setText(TextUtils.isEmpty(value) ? "" : value);
    }

    @Keep
    public static void setStringId(TextView view, Integer stringId) {
        if (stringId != null) {
            // The int overload treats the value as a string resource id, not as text.
            view.setText(stringId);
        } else {
            view.setText("");
        }
    }

    @Keep
    public static void setLayoutWidth(View view, float width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The cast truncates toward zero, e.g. 12.7 becomes 12 px; the view must already have
        // layout params, or this dereferences null. Setting them back requests a new layout.
        layoutParams.width = (int) width;
        view.setLayoutParams(layoutParams);
    }

    @Keep
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Same truncation and precondition as setLayoutWidth, applied to the height.
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }
}
