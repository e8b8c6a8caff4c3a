package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of feed_unlock_tier_image: the rotating card of an unlock tier image. */
public class UnlockTierImageBinding extends RotatingImageBinding {
    public UnlockTierImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
