package feedholder

import binding.FeedTileBinding
import viewholder.BindingViewHolder

/**
 * Row of wallpaper tiles; the adapter reaches the cards through binding.tileList.
 */
class TileViewHolder(val binding: FeedTileBinding) : BindingViewHolder(binding)
