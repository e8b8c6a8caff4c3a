package feed.grouping;

import telmeto.feed.root.RootFeedViewModel;



import kotlin.jvm.internal.Reflection;

import java.util.Comparator;

import app.list.items.FeedItem;

/**
 * Orders feed items by the index viewModel.itemSpans gives their runtime class. Elements that
 * are not FeedItem throw ClassCastException.
 */
public final class ViewModelTypeComparator<T> implements Comparator<T> {
    public final RootFeedViewModel viewModel;

    public ViewModelTypeComparator(RootFeedViewModel rootFeedViewModel) {
        this.viewModel = rootFeedViewModel;
    }

    @Override
    public final int compare(T t, T t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(this.viewModel.getItemSpans().get(Reflection.getOrCreateKotlinClass(((FeedItem) t).getClass())), (Integer) this.viewModel.getItemSpans().get(Reflection.getOrCreateKotlinClass(((FeedItem) t2).getClass())));
    }
}
