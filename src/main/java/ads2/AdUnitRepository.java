/*
 * Supplies ad unit identifiers by reading string resources through StringRepository and wrapping
 * each one in its typed id class. Each id is built in a Kotlin lazy on first request and cached
 * afterwards, so each string lookup happens at most once. The reward and reward-interstitial ids
 * are reached through the overridden provider getters. The transition-interstitial and app-open
 * ids have no typed getter and are read from their lazy fields, with callers casting getValue().
 */
package ads2;



import ads.AppOpenAdUnitId;

import app.reward.RewardAdUnitId;
import app.reward.RewardInterstitialAdUnitId;

import com.telmeto.swirlwalls.R;

import kotlin.Lazy;

import strings.StringRepository;

import kotlin.jvm.functions.Function0;

public final class AdUnitRepository extends AdUnitProvider {
    public final StringRepository stringRepository;

    public AdUnitRepository(StringRepository stringRepository) {
        // A null repository is rejected with an exception before any lazy can need it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stringRepository, "stringRepository");
        this.stringRepository = stringRepository;
    }

    /**
     * Field initializers run before the constructor body, but stringRepository is read only when
     * the lazy is first evaluated, after the constructor has assigned it.
     */
    public final Lazy rewardAdLazy = kotlin.LazyKt.lazy(new Function0()  {
        @Override
        public Object invoke() {
            return (new RewardAdUnitId(
                    stringRepository.getString(R.string.admob_ad_unit_id_reward_feature_meter_admob)));
        }
    });

    @Override
    public RewardAdUnitId getRewardAd() {
        return (RewardAdUnitId)rewardAdLazy.getValue();
    }

    public final Lazy rewardInterstitialAdLazy = kotlin.LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (new RewardInterstitialAdUnitId(
                    stringRepository.getString(R.string.admob_ad_unit_id_reward_interstitial_feature_meter_admob)));
        }
    });

    @Override
    public RewardInterstitialAdUnitId getRewardInterstitialAd() {
        return (RewardInterstitialAdUnitId)rewardInterstitialAdLazy.getValue();
    }

    public final Lazy transitionInterstitialLazy = kotlin.LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (new transition.TransitionInterstitialAdUnitId(
                    stringRepository.getString(R.string.admob_ad_unit_id_transition_interstitial)));
        }
    });

    public final Lazy appOpenAdLazy = kotlin.LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return (new

                    AppOpenAdUnitId(stringRepository.getString(R.string.admob_ad_unit_id_app_open)));
        }
    });

}
