package injection;

import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

/**
 * Injects a fragment that cannot extend BaseFragment (a dialog fragment from another library),
 * through the injector of its hosting activity or application.
 */
public final class FragmentInjector {
    private FragmentInjector() {
    }

    public static void inject(Fragment fragment) {
        AndroidSupportInjection.inject(fragment);
    }
}
