/*
 * Binds an ImageView through Picasso by loading a custom-scheme URI built from the carrier string,
 * either full-size or preview, with the artwork placeholder shown while loading.
 */
package telmeto.databinding

import android.widget.ImageView
import androidx.annotation.Keep
import com.telmeto.swirlwalls.R
import com.squareup.picasso.Picasso

@Keep
fun setImageDrawableFromUrlArtworkFull(imageView: ImageView, carrier: String?) {
    // A null carrier skips Picasso and shows the placeholder drawable directly.
    if (carrier == null) {
        imageView.setImageResource(R.drawable.artwork_placeholder)
    } else {
        Picasso.get()
            .load("artwork_full://$carrier")
            .placeholder(R.drawable.artwork_placeholder)
            .into(imageView, null)
    }
}

@Keep
fun setImageDrawableFromUrlArtworkThumb(imageView: ImageView, carrier: String?) {
    if (carrier == null) {
        imageView.setImageResource(R.drawable.artwork_placeholder)
    } else {
        Picasso.get()
            .load("artwork_preview://$carrier")
            .placeholder(R.drawable.artwork_placeholder)
            .into(imageView, null)
    }
}
