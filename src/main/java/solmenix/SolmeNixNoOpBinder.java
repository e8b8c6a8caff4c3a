/*
 * Binder that binds nothing. It only checks fragment, throwing for null, and ignores the view
 * model.
 */
package solmenix;

import telmeto.feature.SolmeNixItemViewModel;

import androidx.fragment.app.Fragment;

public final class SolmeNixNoOpBinder implements SolmeNixBinder {
    @Override // solmenix.SolmeNixBinder
    public void bind(Fragment fragment, SolmeNixItemViewModel viewModel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
    }
}
