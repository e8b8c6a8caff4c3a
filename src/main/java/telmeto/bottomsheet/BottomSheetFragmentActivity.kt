/*
 * Hosts a single bottom sheet whose content layout id and expand-on-launch flag arrive as intent
 * extras, and finishes with RESULT_OK once the sheet closes. onCreate reads the extras, sets the
 * content view and hooks the sheet layout up to the host's translation listener, the inset
 * tracking and the themed divider. onStart posts a delayed runnable that inflates the content into
 * the sheet, which may in turn post a later expand. onStop cancels both pending runnables, which
 * is why they are kept in fields.
 */
package telmeto.bottomsheet

import action.bottomsheet.BottomSheetHost
import action.bottomsheet.BottomSheetLayout
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import com.telmeto.swirlwalls.R
import darkmode.DarkModeRepository
import java.util.Objects
import javax.inject.Inject
import viewutils.attrColorOfTheme
import viewutils.dip2px
import app.view.util.WindowDimens

class BottomSheetFragmentActivity : BottomSheetHost() {

    @Inject
    internal lateinit var windowDimens: WindowDimens

    @Inject
    internal lateinit var darkModeRepository: DarkModeRepository

    /**
     * -1 marks a missing extra, and onCreate throws before any view is set up if the id stays at
     * -1.
     */
    var contentLayoutId: Int = -1 // obtain from intent extras
    var expandOnLaunch: Boolean = false // obtain from intent extras
    /**
     * Kept only so onStop can remove it from the handler, since it may still be queued when the
     * activity stops.
     */
    var expandRunnable: Runnable? = null
    var pendingShowRunnable: Runnable? = null

    override fun finish() {
        // Every close reports RESULT_OK with no data, including the close that onSheetClosed
        // triggers.
        setResult(Activity.RESULT_OK, null)
        super.finish()
    }

    override fun onBackPressed() {
        // The default back handling (finishing) runs only when the host did not consume the press,
        // for example to collapse the sheet first.
        if (!consumeBackPress()) {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        darkModeRepository.refreshDarkMode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        contentLayoutId = intent.getIntExtra(KEY_LAYOUT_ID, -1)
        if (contentLayoutId == -1) {
            throw IllegalArgumentException("Bottom sheet fragment layout not provided")
        }
        expandOnLaunch = intent.getBooleanExtra(KEY_EXPAND_ON_LAUNCH, false)

        setContentView(R.layout.activity_bottom_sheet)
        val sheetLayout: BottomSheetLayout? =
            findViewById(R.id.bottom_sheet_layout)

        // Move the translation listener from the previous layout to the new one
        bottomSheetLayout?.let {
            Objects.requireNonNull(onSheetTranslationChangeListener, "onSheetTranslationChangeListener == null")
            it.onSheetTranslationChangeListeners.remove(onSheetTranslationChangeListener)
        }
        // Swapping the reference after the removal keeps the host listener attached to exactly one
        // layout.
        bottomSheetLayout = sheetLayout
        sheetLayout?.let {
            Objects.requireNonNull(onSheetTranslationChangeListener, "onSheetTranslationChangeListener == null")
            it.onSheetTranslationChangeListeners.add(onSheetTranslationChangeListener)
        }

        // System window insets are recorded in windowDimens before the layout applies them, and
        // the listener returns the layout's own result.
        bottomSheetLayout.setOnApplyWindowInsetsListener { _, insets ->
            windowDimens.updateInsets(
                Rect(
                    insets.systemWindowInsetLeft,
                    insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight,
                    insets.systemWindowInsetBottom
                )
            )

            bottomSheetLayout.onApplyWindowInsets(insets)
        }


        bottomSheetLayout.apply {
            val dividerColor = attrColorOfTheme(R.attr.colorDivider)
            // For example, at density 2, 1.5dp gives 3px, so halfThickness is 1.5.
            val dividerThickness = dip2px(1.5f).toInt()
            if (divider != null) {
                divider.paint.color = dividerColor
                divider.halfThickness = dividerThickness / 2.0f
            }
        }
    }

    override fun onSheetClosed() {
        super.onSheetClosed()
        finish()
    }

    override fun onStart() {
        super.onStart()

        val showRunnable = Runnable {
            // Inflating only when no sheet view exists keeps a restart after onStop from adding
            // the content a second time.
            if (bottomSheetLayout.sheetView == null) {
                // Setup the bottom sheet before showing it
                if (bottomSheetLayout.sheetView == null) {
                    showSheet(
                        layoutInflater.inflate(
                            contentLayoutId,
                            bottomSheetLayout,
                            false
                        ), resources.getDimensionPixelSize(R.dimen.bottom_sheet_default_peek_height),
                        -2
                    )

                }
                if (expandOnLaunch) {
                    val expand = Runnable {
                        // The state is checked when the runnable runs, so a sheet the user already
                        // expanded or dismissed is left alone.
                        if (bottomSheetLayout.state == BottomSheetLayout.State.PEEKED) {
                            if (bottomSheetLayout != null && bottomSheetLayout.sheetView != null) {
                                bottomSheetLayout.expandSheet()
                            }
                        }
                    }
                    // The 300 ms count from when the show runnable ran, so the expand comes about
                    // 400 ms after onStart.
                    handler.postDelayed(expand, 300)
                    expandRunnable = expand
                }
            }

        }

        handler.postDelayed(showRunnable, 100)
        pendingShowRunnable = showRunnable
    }

    override fun onStop() {
        // Removing both runnables stops inflation or expansion from happening while the activity
        // is stopped.
        pendingShowRunnable?.let {
            handler.removeCallbacks(it)
        }
        expandRunnable?.let {
            handler.removeCallbacks(it)
        }
        super.onStop()
    }

    companion object {

        const val KEY_LAYOUT_ID = "bottom_sheet_content_layout_id"
        const val KEY_EXPAND_ON_LAUNCH = "bottom_sheet_expand_on_launch"
    }
}
