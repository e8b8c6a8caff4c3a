package feedholder

import binding.FeedBannerBinding
import viewholder.BindingViewHolder

/**
 * Row of banners; the adapter reaches the cards through binding.bannerList.
 */
class BannerViewHolder(val binding: FeedBannerBinding) : BindingViewHolder(binding)
