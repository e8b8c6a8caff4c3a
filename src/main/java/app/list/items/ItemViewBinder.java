/*
 * Contract for giving a FeedItem a view type, creating and binding its BindingViewHolder with the
 * shared callbacks and AsyncListDiffer, releasing a holder on recycle, and measuring an item for a
 * parent width in pixels.
 */
package app.list.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import viewholder.BindingViewHolder;

public interface ItemViewBinder {
  Integer getItemType(FeedItem item);

  BindingViewHolder createViewHolder(ViewGroup parent, int viewType,
      ItemCallbacks itemCallback, androidx.recyclerview.widget.AsyncListDiffer<FeedItem> asyncListder,
      ItemDiffCallback itemDiffCallback, LayoutInflater inflater);

  void onViewRecycled(BindingViewHolder holder);

  void bindViewHolder(BindingViewHolder holder, FeedItem item,
      ItemCallbacks itemCallback,
      androidx.recyclerview.widget.AsyncListDiffer<FeedItem> asyncListder);

  int measureItem(FeedItem item, int parentWidthPx);
}
