/*
 * loadItems takes the Kotlin continuation form of a suspending load, while getItems returns items
 * directly.
 */
package telmeto.shop.view;

import kotlin.coroutines.Continuation;

import app.list.items.FeedItem;

import java.util.List;

public interface FeedSource {

    public Object loadItems(boolean refresh, Continuation<? super List<? extends FeedItem>> continuation);

    public List<FeedItem> getItems();
}
