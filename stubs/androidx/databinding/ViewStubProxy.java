// Stand-in for androidx.databinding.ViewStubProxy (data-binding runtime, not on Maven Central).
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

/**
 * Holds a ViewStub of a binding until it is inflated; then viewStub is null and root is the
 * inflated view.
 */
public class ViewStubProxy {
    private ViewStub mViewStub;
    private View mRoot;
    private ViewStub.OnInflateListener mOnInflateListener;

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        if (viewStub != null) {
            viewStub.setOnInflateListener((stub, inflated) -> {
                mRoot = inflated;
                mViewStub = null;
                if (mOnInflateListener != null) {
                    mOnInflateListener.onInflate(stub, inflated);
                }
            });
        }
    }

    public boolean isInflated() {
        return mRoot != null;
    }

    public View getRoot() {
        return mRoot;
    }

    public ViewStub getViewStub() {
        return mViewStub;
    }

    public void setOnInflateListener(ViewStub.OnInflateListener listener) {
        if (mViewStub != null) {
            mOnInflateListener = listener;
        }
    }
}
