// Stand-in for the DiscreteScrollView library (com.yarolegovich:discrete-scrollview), not on Maven Central.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal RecyclerView that snaps one item to the centre, like a carousel. The centred item is
 * the current item; an item transformer is applied to every child on each scroll, and scroll state
 * listeners hear when a scroll starts, moves and ends.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        /**
         * Nothing here calls onScroll; the library calls it as items move.
         */
        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    private final List<ScrollStateChangeListener> scrollStateChangeListeners = new ArrayList<>();
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private DiscreteScrollItemTransformer itemTransformer;
    private int itemTransitionTimeMillis = 150;
    private int currentItem = 0;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Items always run horizontally in a plain LinearLayoutManager here; the library uses its
        // own layout manager, offers vertical orientation too, and throws when given any other.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    View snapped = snapHelper.findSnapView(getLayoutManager());
                    if (snapped != null) {
                        currentItem = getChildAdapterPosition(snapped);
                    }
                    ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
                    if (holder != null) {
                        for (ScrollStateChangeListener listener : new ArrayList<>(scrollStateChangeListeners)) {
                            listener.onScrollEnd(holder, currentItem);
                        }
                    }
                } else if (newState == SCROLL_STATE_DRAGGING || newState == SCROLL_STATE_SETTLING) {
                    // A drag that ends in a fling passes through DRAGGING and then SETTLING, so
                    // listeners hear onScrollStart twice here; the library reports a start only
                    // when the state leaves idle.
                    ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
                    if (holder != null) {
                        for (ScrollStateChangeListener listener : new ArrayList<>(scrollStateChangeListeners)) {
                            listener.onScrollStart(holder, currentItem);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformer();
            }
        });
    }

    /** Pads the list so the first and last items can reach the centre. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            int side = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
            if (getPaddingLeft() != side || getPaddingRight() != side) {
                setClipToPadding(false);
                // This overwrites any left and right padding set on the view, which the library
                // leaves alone because its layout manager centres the items itself.
                setPadding(side, getPaddingTop(), side, getPaddingBottom());
            }
        }
        applyItemTransformer();
    }

    private void applyItemTransformer() {
        if (itemTransformer == null) return;
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            float width = Math.max(1, child.getWidth());
            float position = Math.max(-1f, Math.min(1f, (childCentre - centre) / width));
            itemTransformer.transformItem(child, position);
        }
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        applyItemTransformer();
    }

    public void setItemTransitionTimeMillis(int millis) {
        this.itemTransitionTimeMillis = millis;
    }

    /** The adapter position of the centred item. */
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void scrollToPosition(int position) {
        currentItem = position;
        super.scrollToPosition(position);
    }

    /** Scrolls to position, taking about the item transition time per item. */
    @Override
    public void smoothScrollToPosition(int position) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) return;
        final int distance = Math.max(1, Math.abs(position - currentItem));
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                return Math.min(itemTransitionTimeMillis * distance, super.calculateTimeForScrolling(dx) * 4);
            }

            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                int[] distances = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
                return distances != null ? -distances[0] : super.calculateDxToMakeVisible(view, snapPreference);
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    public void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<?> listener) {
        scrollStateChangeListeners.add(listener);
    }

    public void removeScrollStateChangeListener(@NonNull ScrollStateChangeListener<?> listener) {
        scrollStateChangeListeners.remove(listener);
    }
}
