package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of feed_shuffle_image: the rotating card of a shuffle image. */
public class ShuffleImageBinding extends RotatingImageBinding {
    public ShuffleImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
