package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of feed_current_wallpaper_image: the rotating card of the current wallpaper's image. */
public class CurrentWallpaperImageBinding extends RotatingImageBinding {
    public CurrentWallpaperImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
