package feedholder

import binding.FeedSpotlightBinding
import viewholder.BindingViewHolder

/**
 * Spotlight row of one wallpaper; the adapter reaches the cards through binding.spotlightList.
 */
class SpotlightViewHolder(val binding: FeedSpotlightBinding) : BindingViewHolder(binding)
