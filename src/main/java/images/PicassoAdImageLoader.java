package images;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Shows the source's drawable when it has one; otherwise loads its Uri with Picasso. A source
 * with neither leaves the view empty.
 */
public final class PicassoAdImageLoader implements ImageLoader {

    @Override
    public void load(AdImageSource source, ImageView view, Transformation transformation) {
        if (source.getDrawable() != null) {
            view.setImageDrawable(source.getDrawable());
            return;
        }
        if (source.getImageUri() == null) {
            view.setImageDrawable(null);
            return;
        }
        RequestCreator request = Picasso.get().load(source.getImageUri());
        if (transformation != null) {
            request = request.transform(transformation);
        }
        request.into(view);
    }
}
