package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of feed_current_lock_home_screen_image: the rotating card of the current lock and home screen image. */
public class CurrentLockHomeScreenImageBinding extends RotatingImageBinding {
    public CurrentLockHomeScreenImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
