/*
 * Binds the accept-terms screen: it takes the description text and accept button from the mapped
 * views and turns the listener into the button's click handler. setListener and invalidateAll only
 * set dirty bits and request a rebind, and executeBindings later reads and clears those bits under
 * the object's lock.
 */
package com.telmeto.swirlwalls.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmeto.swirlwalls.R;

import app.onboarding.AcceptTermsListener;

/**
 * Binding of fragment_onboarding_accept_terms: the terms text and the accept button, whose click
 * goes to the listener.
 */
public class FragmentOnboardingAcceptTermsBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; the constructor reads slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtDescriptionSlide, 1);
        sViewsWithIds.put(R.id.btnAcceptTerms, 2);
    }

    public final TextView txtDescriptionSlide;
    public final Button btnAcceptTerms;
    protected AcceptTermsListener mListener;
    /**
     * Bit 1 marks a listener change and bit 2 a full invalidation; -1 keeps every bit set until
     * the first bind.
     */
    private long mDirtyFlags = -1L;

    public FragmentOnboardingAcceptTermsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentOnboardingAcceptTermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.txtDescriptionSlide = (TextView) bindings[1];
        this.btnAcceptTerms = (Button) bindings[2];
        invalidateAll();
    }

    public AcceptTermsListener getListener() {
        return mListener;
    }

    public void setListener(AcceptTermsListener listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any variable id is taken: a null or AcceptTermsListener value sets the listener, and any
        // other type returns false.
        if (value == null || value instanceof AcceptTermsListener) {
            setListener((AcceptTermsListener) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing in the same locked step lets a setListener that lands mid-bind set a fresh
            // bit and get its own pass.
            mDirtyFlags = 0L;
        }
        final AcceptTermsListener listener = mListener;
        // Mask 3 covers both bits: after setListener the flags are 1, and 1 & 3 is nonzero, so the
        // handler is rebuilt, or removed when the listener is null.
        if ((dirtyFlags & 3L) != 0L) {
            // The listener is read at click time, so a later setListener needs no reattach.
            btnAcceptTerms.setOnClickListener(listener != null ? v -> {
                AcceptTermsListener current = mListener;
                if (current != null) {
                    current.onAcceptTerms();
                }
            } : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }
}
