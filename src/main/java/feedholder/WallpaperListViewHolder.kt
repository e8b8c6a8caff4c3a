package feedholder

import binding.FeedWallpaperListBinding
import viewholder.BindingViewHolder

/**
 * Horizontal list of wallpapers, a nested feed of its own; the adapter reaches the cards through binding.wallpaperHorizontalList.
 */
class WallpaperListViewHolder(val binding: FeedWallpaperListBinding) : BindingViewHolder(binding)
