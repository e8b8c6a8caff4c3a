package app.di;

import com.telmeto.swirlwalls.R;

import app.ads.eligibility.AdEligibility;
import app.navargs.BaseNavigator;
import app.navargs.InterstitialNavigator;

import interstitial.InterstitialAdManager;
import strings.StringRepository;

import navigation.NavigationDescriptor;

import resources.ResourceProvider;

import solmenix.SolmeNixManager;

import telmeto.feed.root.RootFeedFragment;

import time.TimestampProvider;

import transitions.TransitionRegistry;

/**
 * The navigation bindings of this flavor, as the component calls them: MainActivity's nav host
 * with the main graph, starting at the home feed whose content is the root feed, and the
 * navigator that may put an interstitial between screens.
 */
public final class NavigationModule {

    private NavigationModule() {
    }

    /**
     * navHostFragment (activity_main) shows R.xml.nav_graph, starting at the home screen, which
     * is also where finished flows return: homeFeedFragment, or homePagingFragment when the user
     * preference pref_use_home_paging_screen is set. HomeFeedFragment hosts RootFeedFragment, as
     * do HomePagingFragment's tabs.
     */
    public static NavigationDescriptor provideNavigationDescriptor(boolean useHomePagingScreen) {
        int home = useHomePagingScreen ? R.id.homePagingFragment : R.id.homeFeedFragment;
        return new NavigationDescriptor(
                R.id.navHostFragment,
                R.xml.nav_graph,
                home,
                home,
                RootFeedFragment.class);
    }

    public static TransitionRegistry provideTransitionRegistry() {
        return TransitionRegistry.createDefault();
    }

    public static InterstitialAdManager provideInterstitialAdManager(android.content.Context context, StringRepository strings,
                                                                     AdEligibility adEligibility) {
        return new InterstitialAdManager(context, new transition.TransitionInterstitialAdUnitId(
                strings.getString(R.string.admob_ad_unit_id_transition_interstitial)), adEligibility);
    }

    /** The navigationController every screen navigates through. */
    public static BaseNavigator provideNavigator(InterstitialAdManager interstitialAdManager,
                                                 TransitionRegistry transitions,
                                                 NavigationDescriptor navigationDescriptor,
                                                 SolmeNixManager solmeNixManager,
                                                 ResourceProvider resourceProvider,
                                                 TimestampProvider timestampProvider) {
        return new InterstitialNavigator(interstitialAdManager, transitions, navigationDescriptor,
                solmeNixManager, resourceProvider, timestampProvider);
    }
}
