/*
 * Shows one remix card: setPreview stores the remix and its title and asks for a rebind, and
 * executeBindings writes the title and loads the remix's preview image. showImage picks the way of
 * loading by the image's type, so one recycled card can move between resource, colour, catalogue,
 * file and empty images without the old picture staying.
 */
package binding;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.telmeto.swirlwalls.R;

import image.ColorImage;
import image.DrawableImage;
import image.FileUriImage;
import image.Image;
import image.SvgAssetImage;
import image.SvgUrlImage;
import image.UrlImage;
import model.RenderContext;
import telmeto.databinding.DataBindingAdaptersKt;
import telmeto.wallpapers.network.model.CatalogueMapper;
import wallpaperview.WallpaperCardView;

/**
 * Binding of feed_item_wallpaper_preview: the card of one remix in a wallpaper feed, with its
 * preview image and its title. A tap goes to the click listener set by the holder.
 */
public class FeedItemWallpaperPreviewBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Preview image and title take indices 1 and 2 of the mapped array; the card itself is the
        // root view, cast directly.
        sViewsWithIds.put(R.id.preview_image, 1);
        sViewsWithIds.put(R.id.preview_title, 2);
    }

    public final WallpaperCardView card;
    public final ImageView previewImage;
    public final TextView previewTitle;
    /**
     * Both stay null until setPreview is called; with no remix the image is cleared.
     */
    private RenderContext mRemix;
    private CharSequence mTitle;
    private long mDirtyFlags = -1L;

    public FeedItemWallpaperPreviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FeedItemWallpaperPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: neither the remix nor the title is observed, so a changed preview
        // shows only after another setPreview.
        super(bindingComponent, root, 0);
        this.card = (WallpaperCardView) root;
        this.previewImage = (ImageView) bindings[1];
        this.previewTitle = (TextView) bindings[2];
        invalidateAll();
    }

    /** The remix whose preview image the card shows, and the title under it. */
    public void setPreview(RenderContext remix, CharSequence title) {
        this.mRemix = remix;
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public RenderContext getRemix() {
        return mRemix;
    }

    /**
     * Refuses every variable id; the card's data arrives only through setPreview.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        previewTitle.setText(mTitle);
        showImage(mRemix != null ? mRemix.getPreviewImage() : null);
    }

    private void showImage(Image image) {
        // Drops a load still pending for the previous item, from either loader.
        Glide.with(previewImage).clear(previewImage);
        Picasso.get().cancelRequest(previewImage);
        // Resource and colour images are set at once, so no cancelled load from either loader can
        // replace them later.
        if (image instanceof DrawableImage) {
            previewImage.setImageResource(((DrawableImage) image).drawableRes);
        } else if (image instanceof ColorImage) {
            previewImage.setImageDrawable(new ColorDrawable(((ColorImage) image).color));
        } else if (image instanceof UrlImage || image instanceof SvgUrlImage || image instanceof SvgAssetImage) {
            // the artwork's preview, through the image repository (Picasso's artwork_preview:// handler)
            DataBindingAdaptersKt.setImageDrawableFromUrlArtworkThumb(previewImage, CatalogueMapper.fromImage(image));
        } else if (image instanceof FileUriImage) {
            // The file image's source string is parsed as a Uri and loaded by Glide, a load the
            // clear call above can cancel on the next rebind.
            Glide.with(previewImage).load(Uri.parse(image.getSource())).into(previewImage);
        } else {
            // Any other type, and the null image of a missing remix, clears the view so the
            // recycled card keeps no old picture.
            previewImage.setImageDrawable(null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
