package action.bottomsheet;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import base.BaseActivity;

/**
 * An injected activity that shows its content in a BottomSheetLayout. Subclasses set
 * bottomSheetLayout from their layout and are told through onSheetClosed once the sheet is gone.
 */
public abstract class BottomSheetHost extends BaseActivity {

    protected final Handler handler = new Handler(Looper.getMainLooper());

    protected BottomSheetLayout bottomSheetLayout;

    /** Registered on the layout by the subclass; forwards to onSheetTranslationChanged. */
    protected final BottomSheetLayout.OnSheetTranslationChangeListener onSheetTranslationChangeListener = this::onSheetTranslationChanged;

    /** Shows view as the sheet, peeking at peekHeight, with the given layout height. */
    public void showSheet(View view, int peekHeight, int height) {
        bottomSheetLayout.showWithSheetView(view, peekHeight, height, layout -> onSheetClosed());
    }

    /** Slides the sheet away; onSheetClosed follows once it is gone. */
    public void dismissBottomSheet() {
        if (bottomSheetLayout != null) {
            bottomSheetLayout.dismissSheet();
        }
    }

    /**
     * Lets the sheet handle a back press: an expanded sheet drops back to its peek height, a peeked
     * one is dismissed. Returns false when no sheet is showing.
     */
    public boolean consumeBackPress() {
        if (bottomSheetLayout == null || !bottomSheetLayout.isSheetShowing()) {
            return false;
        }
        if (bottomSheetLayout.getState() == BottomSheetLayout.State.EXPANDED) {
            bottomSheetLayout.peekSheet();
        } else {
            bottomSheetLayout.dismissSheet();
        }
        return true;
    }

    /** Called with the visible height of the sheet, in pixels, as it moves. */
    protected void onSheetTranslationChanged(float translation) {
    }

    /** Called once the sheet has been dismissed and removed. */
    protected void onSheetClosed() {
    }
}
