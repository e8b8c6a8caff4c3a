package action.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * A TextView that shows inline images written as "[img src=DRAWABLE_NAME/]" in its text, each
 * drawn at the height of the text.
 */
class TextViewEx @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Sets the text with its image markup resolved. onClickNotify, when given, is called on each
     * click on the view.
     */
    fun setText(text: CharSequence, onClickNotify: (() -> Unit)?) {
        setText(resolveImages(text), BufferType.SPANNABLE)
        if (onClickNotify != null) {
            setOnClickListener { onClickNotify() }
        }
    }

    private fun resolveImages(text: CharSequence): CharSequence {
        val matches = IMAGE_MARKUP.findAll(text).toList()
        if (matches.isEmpty()) {
            return text
        }
        val builder = SpannableStringBuilder(text)
        val size = lineHeight
        // Replaced from the end, so the earlier match ranges stay valid.
        for (match in matches.asReversed()) {
            val name = match.groupValues[1]
            val resId = resources.getIdentifier(name, "drawable", context.packageName)
            val drawable = if (resId != 0) ContextCompat.getDrawable(context, resId) else null
            if (drawable == null) {
                builder.delete(match.range.first, match.range.last + 1)
                continue
            }
            val width = if (drawable.intrinsicHeight > 0) {
                size * drawable.intrinsicWidth / drawable.intrinsicHeight
            } else {
                size
            }
            drawable.setBounds(0, 0, width, size)
            builder.setSpan(
                ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                match.range.first,
                match.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }

    companion object {
        private val IMAGE_MARKUP = Regex("\\[img src=([A-Za-z0-9_]+)/]")

        /** The markup that shows the drawable named drawableName inline. */
        fun createImageSrc(drawableName: String): String = "[img src=$drawableName/]"
    }
}
