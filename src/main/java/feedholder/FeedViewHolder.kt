package feedholder

import viewholder.BindingViewHolder

/** The feed adapter's holder: one holder over one data binding (see BindingViewHolder). */
typealias FeedViewHolder = BindingViewHolder
