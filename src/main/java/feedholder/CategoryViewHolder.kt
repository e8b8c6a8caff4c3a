package feedholder

import binding.FeedCategoryBinding
import viewholder.BindingViewHolder

/**
 * Row of the wallpaper categories; the adapter reaches the cards through binding.categoryList.
 */
class CategoryViewHolder(val binding: FeedCategoryBinding) : BindingViewHolder(binding)
