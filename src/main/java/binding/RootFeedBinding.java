/*
 * Binds the root feed screen to two FeedBaseViewModel references with different parts:
 * mFeedViewModel supplies the observed feed-state LiveData that drives the loading indicator,
 * while mViewModel receives the action button tap and, when it implements OnRefreshListener, the
 * swipe gesture. Dirty bit 1 marks a feed-state change, bit 2 a new mViewModel and bit 4 a new
 * mFeedViewModel; executeBindings reads the bits to decide which parts to redo. The two references
 * may be the same object or different ones.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.telmeto.swirlwalls.R;

import app.list.items.FeedState;
import telmeto.feed.FeedBaseViewModel;

/**
 * Binding of fragment_root_feed, the app's first screen: the feed list under swipe-to-refresh, the
 * toolbar, the bottom bar, the licence check and the action button. The feed view model's state
 * drives the refresh indicator; the root feed view model gets the swipe and the action button's tap
 * (a pull-to-refresh of the network data).
 */
public class RootFeedBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indexes start at 2; this table assigns no view to slot 1, and the constructor reads
        // nothing from it.
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.wallpapers_feed_list, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.bottom_bar, 5);
        sViewsWithIds.put(R.id.check_license, 6);
        sViewsWithIds.put(R.id.action_button, 7);
    }

    public final CoordinatorLayout coordinatorLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView wallpapersFeedList;
    public final MaterialToolbar toolbar;
    public final BottomAppBar bottomBar;
    public final FrameLayout checkLicense;
    public final ExtendedFloatingActionButton actionButton;

    private FeedBaseViewModel mViewModel;
    private FeedBaseViewModel mFeedViewModel;
    private long mDirtyFlags = -1L;

    public RootFeedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private RootFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // the layout's root
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
        this.wallpapersFeedList = (RecyclerView) bindings[3];
        this.toolbar = (MaterialToolbar) bindings[4];
        this.bottomBar = (BottomAppBar) bindings[5];
        this.checkLicense = (FrameLayout) bindings[6];
        this.actionButton = (ExtendedFloatingActionButton) bindings[7];
        this.actionButton.setOnClickListener(v -> {
            // Reads mViewModel, not the feed view model, at tap time; with none set the tap is
            // ignored.
            FeedBaseViewModel vm = mViewModel;
            if (vm != null) {
                vm.onSolmeNixRequested();
            }
        });
        invalidateAll();
    }

    /** The root feed view model: gets the action button's tap, and the swipe to refresh when it listens for one. */
    public void setViewModel(FeedBaseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass rebuild the swipe listener from this model; the feed-state
            // registration is left alone.
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    public FeedBaseViewModel getViewModel() {
        return mViewModel;
    }

    /** The view model whose feed state shows the refresh indicator. */
    public void setFeedViewModel(FeedBaseViewModel feedViewModel) {
        this.mFeedViewModel = feedViewModel;
        synchronized (this) {
            // Bit 4 falls inside the mask 5 in executeBindings, so the LiveData registration moves
            // to the new model's feed state.
            mDirtyFlags |= 4L;
        }
        requestRebind();
    }

    public FeedBaseViewModel getFeedViewModel() {
        return mFeedViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // All three bits: re-register, recompute the indicator and reinstall the listener.
            mDirtyFlags = 7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FeedBaseViewModel feedViewModel = mFeedViewModel;
        LiveData<FeedState> feedState = feedViewModel != null ? feedViewModel.feedState() : null;
        // 5 is bits 1 and 4, a feed-state change or a new feed view model; a new mViewModel alone
        // (bit 2) keeps the current registration.
        if ((dirtyFlags & 5L) != 0L) {
            updateLiveDataRegistration(0, feedState);
        }
        FeedState state = feedState != null ? feedState.getValue() : null;
        // Recomputed every pass from the feed view model's current value; no model, LiveData or
        // value means not refreshing.
        swipeRefresh.setRefreshing(state != null && state.getLoading());
        if ((dirtyFlags & 2L) != 0L) {
            // Example: a mViewModel that does not implement OnRefreshListener gives null, so the
            // swipe is detached and disabled while the action button still forwards taps to it.
            SwipeRefreshLayout.OnRefreshListener listener = mViewModel instanceof SwipeRefreshLayout.OnRefreshListener
                    ? (SwipeRefreshLayout.OnRefreshListener) mViewModel : null;
            swipeRefresh.setOnRefreshListener(listener);
            swipeRefresh.setEnabled(listener != null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                // A change of the feed-state LiveData registered under id 0 raises bit 1;
                // returning true makes the library schedule the rebind.
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
