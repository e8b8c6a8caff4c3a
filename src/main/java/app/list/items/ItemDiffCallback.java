/*
 * Common DiffUtil item callback type for FeedItem lists, adding no behavior.
 */
package app.list.items;

public abstract class ItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<FeedItem> {

}
