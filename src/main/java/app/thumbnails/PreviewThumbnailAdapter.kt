/*
 * Shows one square thumbnail per RenderContext from items and refreshes the whole list whenever
 * the LiveData emits while lifecycleOwner is active. Each bind cancels pending loads from both
 * Glide and Picasso, picks a loader by image type and sets the alpha from stateProvider. Taps are
 * resolved through the holder's current position before they go to analytics and clickListener.
 */
package app.thumbnails

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.telmeto.swirlwalls.R
import image.ColorImage
import image.FileUriImage
import model.RenderContext
import resources.ResourceProvider
import telmeto.databinding.setImageDrawableFromUrlArtworkThumb
import telmeto.image.glide.GlideApp
import telmeto.wallpapers.network.model.CatalogueMapper

/**
 * The row of remix thumbnails under the preview: one square image per remix of [items], the
 * selected one fully opaque. A tap is reported to [analytics] and to [clickListener].
 */
class PreviewThumbnailAdapter(
    private val analytics: AnalyticsSink,
    private val items: LiveData<List<RenderContext>>,
    private val resourceProvider: ResourceProvider,
    private val clickListener: ThumbnailClickListener,
    private val stateProvider: ThumbnailStateProvider,
    lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<PreviewThumbnailAdapter.ThumbnailViewHolder>() {

    /**
     * Starts from the LiveData's current value, so a list set before observation is shown at once;
     * null becomes an empty list.
     */
    private var remixes: List<RenderContext> = items.value ?: emptyList()

    init {
        items.observe(lifecycleOwner, Observer { list ->
            remixes = list ?: emptyList()
            // A whole-list refresh also reruns every bind, which reapplies the selection alpha.
            notifyDataSetChanged()
        })
    }

    class ThumbnailViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount(): Int = remixes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        val size = resourceProvider.getDimensionPixelSize(R.dimen.preview_thumbnail_size)
        val spacing = resourceProvider.getDimensionPixelSize(R.dimen.preview_thumbnail_spacing)
        val imageView = ImageView(parent.context).apply {
            // Size and spacing are dimens in pixels. Every side gets the full spacing, so
            // neighbouring thumbnails sit two spacings apart.
            layoutParams = RecyclerView.LayoutParams(size, size).apply { setMargins(spacing, spacing, spacing, spacing) }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ThumbnailViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        val remix = remixes[position]
        val imageView = holder.imageView
        // Drops a load still pending for the previous remix, from either loader.
        GlideApp.with(imageView.context).clear(imageView)
        Picasso.get().cancelRequest(imageView)
        // Only the single image source is shown. A null imageSource or a null single clears the
        // view.
        when (val image = remix.imageSource?.single) {
            null -> imageView.setImageDrawable(null)
            is ColorImage -> imageView.setImageDrawable(ColorDrawable(image.color))
            is FileUriImage -> GlideApp.with(imageView.context).load(image.source).centerCrop().into(imageView)
            // the artwork's preview, through the image repository (Picasso's artwork_preview:// handler)
            else -> setImageDrawableFromUrlArtworkThumb(imageView, CatalogueMapper.fromImage(image))
        }
        imageView.contentDescription = remix.title
        // stateProvider is asked only at bind time, so a change of selection shows only after the
        // item is rebound.
        imageView.alpha = if (stateProvider.isSelected(position)) 1.0f else 0.6f
        imageView.setOnClickListener {
            // The position is read at click time because the listener outlives moves. NO_POSITION,
            // or an index past a shrunk list, is ignored.
            val clicked = holder.adapterPosition
            if (clicked != RecyclerView.NO_POSITION && clicked < remixes.size) {
                analytics.thumbnailClicked(remixes[clicked].creditId, clicked)
                clickListener.onThumbnailClicked(clicked)
            }
        }
    }
}
