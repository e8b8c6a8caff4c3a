package app.list.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import viewholder.ItemViewHolder;

/**
 * One binder covers view holder creation, binding, recycling and measuring. measureItem receives
 * the parent width in pixels.
 */
public interface ItemViewBinder {
  Integer getItemType(FeedItem item);

  ItemViewHolder createViewHolder(ViewGroup parent, int viewType,
      ItemCallbacks itemCallback, androidx.recyclerview.widget.e_2<FeedItem> asyncListder,
      ItemDiffCallback itemDiffCallback, LayoutInflater inflater);

  void onViewRecycled(ItemViewHolder holder);

  void bindViewHolder(ItemViewHolder holder, FeedItem item,
      ItemCallbacks itemCallback,
      androidx.recyclerview.widget.e_2<FeedItem> asyncListder);

  int measureItem(FeedItem item, int parentWidthPx);
}
