package images;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.lifecycle.LiveData;

/** An image of an ad: a drawable at hand, or the address to load it from. */
public interface AdImageSource {

    /** The image when it is already loaded, else null. */
    Drawable getDrawable();

    /** Where to load the image from, else null. */
    Uri getImageUri();

    /** The same as getImageUri. */
    default Uri getUri() {
        return getImageUri();
    }

    /** The image as it changes, for sources that have one; else null. */
    LiveData<Drawable> getLiveImage();

    /** A count shown on the image, else null. */
    Integer getBadgeCount();
}
