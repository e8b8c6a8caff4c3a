package ads2;

import ah.y6_2;

import ads.AppOpenAdUnitId;

import app.reward.RewardAdUnitId;
import app.reward.RewardInterstitialAdUnitId;

import com.telmeto.swirlwalls.R;

import om.e_2;

import strings.StringRepository;

import zm.a_2;

/**
 * Wraps ad unit id strings from StringRepository in typed id objects.
 */
public final class AdUnitRepository extends AdUnitProvider {
    public final StringRepository stringRepository;

    public AdUnitRepository(StringRepository stringRepository) {
        gi.e_2.i(stringRepository, "stringRepository");
        this.stringRepository = stringRepository;
    }

    /**
     * The block reads stringRepository only when invoked. Field initializers run before the
     * constructor assigns it, so invoking during construction would see null.
     */
    public final e_2 rewardAdLazy = y6_2.C(new a_2()  {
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

    public final e_2 rewardInterstitialAdLazy = y6_2.C(new a_2() {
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

    public final e_2 transitionInterstitialLazy = y6_2.C(new a_2() {
        @Override
        public Object invoke() {
            return (new transition.TransitionInterstitialAdUnitId(
                    stringRepository.getString(R.string.admob_ad_unit_id_transition_interstitial)));
        }
    });

    public final e_2 appOpenAdLazy = y6_2.C(new a_2() {
        @Override
        public Object invoke() {
            return (new

                    AppOpenAdUnitId(stringRepository.getString(R.string.admob_ad_unit_id_app_open)));
        }
    });

}
