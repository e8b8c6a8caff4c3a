package items

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Shows the values of [registry] in a view inflated from [layoutId]: each value goes to the view
 * with its id. Views the registry names but the layout lacks are skipped.
 */
class LayoutItemBinder(val registry: ItemRegistry, val layoutId: Int) {

    fun bind(root: View) {
        for ((viewId, value) in registry.values) {
            when (val view = root.findViewById<View>(viewId)) {
                is TextView -> when (value) {
                    is Int -> view.setText(value)
                    else -> view.text = value as CharSequence?
                }
                is ImageView -> when (value) {
                    is Int -> view.setImageResource(value)
                    else -> view.setImageDrawable(null)
                }
            }
        }
    }
}
