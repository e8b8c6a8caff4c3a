package base;

import dagger.android.support.DaggerFragment;

/**
 * Base of the injected fragments. DaggerFragment injects in onAttach, so the injected fields are
 * filled before onCreate.
 */
public abstract class BaseFragment extends DaggerFragment {
}
