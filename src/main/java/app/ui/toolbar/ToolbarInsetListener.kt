/*
 * Grows a toolbar by the top inset and pads a content view by the bottom inset whenever the
 * observed inset value changes.
 */
package app.ui.toolbar

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import app.utils.resolveThemeDimension
import com.telmeto.swirlwalls.R

class ToolbarInsetListener<T>(
    private val context: Context,
    private val toolbar: Toolbar,
    private val view: View
) : Observer<T?> {
    override fun onChanged(insets: T?) {
        // The cast throws on null or on any value that is not a Rect, so every value emitted must
        // be a Rect.
        val insetRect = insets as Rect
        val defaultSize = context.resolveThemeDimension(R.attr.actionBarSize)
        toolbar.layoutParams = toolbar.layoutParams.also {
            // With a theme actionBarSize of 56 and a top inset of 24, the height becomes 80. The
            // matching top padding keeps 56 for the toolbar content.
            it.height = defaultSize + insetRect.top
        }
        toolbar.updatePadding(top = insetRect.top)
        view.updatePadding(bottom = insetRect.bottom)
    }
}
