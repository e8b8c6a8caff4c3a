package base;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

/**
 * Base of the injected bottom-sheet dialogs: injects in onAttach like DaggerDialogFragment, so the
 * injected fields are filled before onCreate, and serves the injectors of its child fragments.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements HasAndroidInjector {

    @Inject
    public volatile DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
