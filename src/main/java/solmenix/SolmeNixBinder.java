/*
 * Contract for binding a meter item view model to a fragment.
 */
package solmenix;

import telmeto.feature.SolmeNixItemViewModel;

import androidx.fragment.app.Fragment;

public interface SolmeNixBinder {
    void bind(Fragment fragment, SolmeNixItemViewModel solmeNixItemViewModel);
}
