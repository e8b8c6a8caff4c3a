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

    public abstract LiveData<Unit> getAdLoaded();

    public abstract LiveData<Integer> getErrorResId();
}
