package app.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Finds the fragment a view belongs to. */
public final class RequireAppCompatFragmentsKt {

    private RequireAppCompatFragmentsKt() {
    }

    /**
     * The fragment whose view holds view; throws IllegalStateException when the view is not
     * inside any fragment.
     */
    public static Fragment requireFragment(View view) {
        return FragmentManager.findFragment(view);
    }
}
