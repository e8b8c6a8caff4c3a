package feedholder

import binding.FeedFeaturedBinding
import viewholder.BindingViewHolder

/**
 * Row of featured wallpapers; the adapter reaches the cards through binding.featuredList.
 */
class FeaturedViewHolder(val binding: FeedFeaturedBinding) : BindingViewHolder(binding)
