/*
 * Runnable that makes its view request a new layout pass.
 */
package app.style

import android.view.View

class RelayoutTask(private val v: View) : Runnable {
    override fun run() {
        v.requestLayout()
    }
}
