package app.reward;

import telmeto.navigation.AdPlacement;
import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

/**
 * Loads and shows one rewarded ad. The UI learns the outcome through the LiveData streams, not
 * through return values.
 */
public abstract class RewardAdViewModel extends ViewModel {
    public abstract void loadAd(Context context);

    public abstract void showAd(Activity activity, AdPlacement referrerRoot, AdPlacement referrerLeaf);

    public abstract void setArguments(RewardAdArguments rewardAdArguments);

    public abstract LiveData<Boolean> getLoading();

    public abstract LiveData<Unit> getAdFinished();

    public abstract LiveData<Unit> getRewardClosed();

    /**
     * Fires when an ad is to be loaded: a show was asked for with no ad ready and none loading (the
     * closed event then tells the screen at once), or a shown ad was closed.
     */
    public LiveData<Unit> loadAdRequests() {
        return getRewardClosed();
    }

    public abstract LiveData<Unit> getAdLoaded();

    public abstract LiveData<Integer> getErrorResId();
}
