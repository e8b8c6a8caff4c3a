package images;

import android.widget.ImageView;

import com.squareup.picasso.Transformation;

/** Shows an ad image in a view, changed by a transformation when one is given. */
public interface ImageLoader {
    void load(AdImageSource source, ImageView view, Transformation transformation);
}
