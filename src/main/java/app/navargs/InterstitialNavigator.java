/*
 * Wraps Jetpack navigation so that a forward navigation or a back-stack pop can first show an
 * interstitial ad. An ad is considered only when an activity and a current destination exist, the
 * cooldown since the last show request has passed, the DisableInterstitialAds feature is off, the
 * ad manager is enabled, and the registry lists the transition (or, for a pop, the destination
 * being left). When those checks pass, the pending step is stored as a function and runs after the
 * ad closes or fails to show, or after a failed load. Otherwise the step runs at once.
 * lastInterstitialTime is the only mutable state.
 */
package app.navargs;

import telmeto.feature.WallpaperTier;
import telmeto.navigation.NavigationMode;

import ads.InterstitialShowListener;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import duration.Durations;

import solmenix.SolmeNixManager;

import app.upgrade.util.AppHelpers;

import interstitial.InterstitialAdManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import navigation.NavigateData;
import navigation.NavigationDescriptor;

import resources.ResourceProvider;

import time.TimeFormatKt;
import time.TimestampProvider;

import transitions.AdDestination;
import transitions.AdTransition;
import transitions.TransitionRegistry;

import app.util.UiHelpers;

/**
 * Navigator that may show an interstitial ad before navigating or popping the back stack,
 * for the transitions and destinations the registry allows.
 */
public final class InterstitialNavigator extends BaseNavigator {
    /** Minimum time between two interstitial ads. */
    public static final long cooldownDuration = Durations.of(7);
    /**
     * The elapsed-millis time of the last show request; it starts at 0, is written only in
     * navigateWithAd and is read by the cooldown check.
     */
    public long lastInterstitialTime;
    @org.jetbrains.annotations.NotNull()
    public final InterstitialAdManager interstitialAdManager;
    @org.jetbrains.annotations.NotNull()
    public final TransitionRegistry transitions;
    @org.jetbrains.annotations.NotNull()
    public final SolmeNixManager solmeNixManager;
    @org.jetbrains.annotations.NotNull()
    public final ResourceProvider resourceRepository;
    @org.jetbrains.annotations.NotNull()
    public final TimestampProvider timeRepository;
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public NavController setupNavController(@org.jetbrains.annotations.NotNull()
    FragmentActivity fragmentActivity) {
        NavController controller = super.setupNavController(fragmentActivity);
        // Starts loading an ad as the graph is set up, with no callbacks, so that the first
        // eligible navigation can show it at once.
        showInterstitialIfNeeds(null, null);
        return controller;
    }
    
    @java.lang.Override()
    public void navigateInActivity(@org.jetbrains.annotations.NotNull()
    NavigateData navigateData, @org.jetbrains.annotations.NotNull()
    FragmentActivity activity) {
        // Activity-level navigation goes through the same ad gate as fragment navigation, using
        // the controller of the configured nav host.
        navigateTo(navigateData, UiHelpers.findNavController(activity, navigationDescriptor.getNavHostId()), activity);
    }
    
    @java.lang.Override()
    public void popFragment(@org.jetbrains.annotations.NotNull()
    Fragment fragment) {
        // The current id is captured before the pop so that the deferred action can log which
        // screen was left.
        NavController controller = AppHelpers.findNavController(fragment);
        FragmentActivity activity = fragment.getActivity();
        NavDestination currentDestination = controller.getCurrentDestination();
        Integer currentId;
        if (currentDestination != null) {
            currentId = currentDestination.getId();
        } else {
            currentId = null;
        }
        PopBackStackAction popAction = new PopBackStackAction(this, controller, currentId);
        // With no activity or no current destination there is nothing to host an ad, so the pop
        // happens at once.
        if (activity != null && currentId != null && isInterstitialCooldownOver()) {
            int destinationId = currentId;
            boolean adsDisabled = this.solmeNixManager.isFeatureActive(WallpaperTier.DisableInterstitialAds);
            boolean showAd = false;
            if (!adsDisabled && interstitialAdManager.isEnabled()) {
                AdDestination destination = new AdDestination(destinationId);
                List<AdDestination> destinations = transitions.getPopDestinations();
                // For a pop, the destination being left is matched against the registry's pop
                // list, using AdDestination equality; a null list matches nothing.
                if (destinations != null && destinations.contains(destination)) {
                    showAd = true;
                }
            }
            if (showAd) {
                // Returns without popping; the pop runs later, through popAction, once the ad flow
                // finishes.
                showInterstitialAd(activity, NavigationMode.Pop, controller, null, popAction);
                return;
            }
        }
        // Reached whenever no ad applies; unlike navigateTo, this path starts no preload.
        popAction.invoke();
    }
    
    /**
     * Returns the resource name of the id, or the id with its hex form when no name is known.
     */
    @org.jetbrains.annotations.NotNull()
    public final String describeId(@org.jetbrains.annotations.Nullable()
    Integer id) {
        if (id != null) {
            String name = idName(id.intValue());
            if (name != null) {
                return name;
            }
        }
        // Fallback when no resource name is found. For example, -1 becomes "-1 / 0xffffffff"
        // because the id is widened as unsigned, and a null id gives "null / null".
        StringBuilder builder = new StringBuilder().append(id).append(" / ");
        String hex;
        if (id != null) {
            long unsignedId = id.intValue() & 0xffffffffL;
            hex = "0x" + Long.toString(unsignedId, 16);
        } else {
            hex = null;
        }
        return builder.append(hex).toString();
    }
    
    public final void navigateTo(@org.jetbrains.annotations.NotNull()
    NavigateData navigateData, @org.jetbrains.annotations.NotNull()
    NavController navController, @org.jetbrains.annotations.Nullable()
    Activity activity) {
        NavDestination fromDestination = navController.getCurrentDestination();
        String fromName;
        if (fromDestination != null) {
            fromName = describeId(fromDestination.getId());
        } else {
            fromName = null;
        }
        // This logging step only labels the transition as allowed or undefined; it does not decide
        // whether an ad is shown.
        String toName = describeId(navigateData.destinationId);
        NavDestination transitionSource = navController.getCurrentDestination();
        AdTransition loggedTransition;
        if (transitionSource != null) {
            loggedTransition = new AdTransition(transitionSource.getId(), navigateData.destinationId);
        } else {
            loggedTransition = null;
        }
        List<AdTransition> allowedTransitions;
        if (loggedTransition != null && (allowedTransitions = transitions.getTransitions()) != null
                && allowedTransitions.contains(loggedTransition)) {
            Logger.info("navigateTo(): [interstitial allowed transition] %s -> %s", fromName, toName);
        } else {
            Logger.warn("navigateTo(): [undefined transition] %s -> %s", fromName, toName);
        }
        NavigateAction navigateAction = new NavigateAction(navigateData, navController);
        NavDestination currentDestination = navController.getCurrentDestination();
        Integer currentId;
        if (currentDestination != null) {
            currentId = currentDestination.getId();
        } else {
            currentId = null;
        }
        // Same gate as popFragment, here keyed on the (from, to) pair instead of the single
        // destination being left.
        if (activity != null && currentId != null && isInterstitialCooldownOver()) {
            int fromId = currentId;
            int toId = navigateData.destinationId;
            boolean showAd = false;
            if (!solmeNixManager.isFeatureActive(WallpaperTier.DisableInterstitialAds)) {
                if (interstitialAdManager.isEnabled()) {
                    AdTransition candidate = new AdTransition(fromId, toId);
                    List<AdTransition> candidates = transitions.getTransitions();
                    AdTransition match = null;
                    if (candidates != null) {
                        // Finds the candidate through AdTransition equality, which is the same
                        // result a contains call would give.
                        for (AdTransition transition : candidates) {
                            if (Intrinsics.areEqual(transition, candidate)) {
                                match = transition;
                                break;
                            }
                        }
                    }
                    showAd = match != null;
                }
            }
            if (showAd) {
                showInterstitialAd(activity, NavigationMode.NavigateTo, navController, navigateData, navigateAction);
                return;
            }
        }
        // No ad this time, so the next ad starts loading if none is ready, and the navigation then
        // runs at once.
        showInterstitialIfNeeds(null, null);
        navigateAction.invoke();
    }
    
    public InterstitialNavigator(@org.jetbrains.annotations.NotNull()
    InterstitialAdManager interstitialAdManager, @org.jetbrains.annotations.NotNull()
    TransitionRegistry transitions, @org.jetbrains.annotations.NotNull()
    NavigationDescriptor navigationDescriptor, @org.jetbrains.annotations.NotNull()
    SolmeNixManager solmeNixManager, @org.jetbrains.annotations.NotNull()
    ResourceProvider resourceRepository, @org.jetbrains.annotations.NotNull()
    TimestampProvider timeRepository) {
        super(navigationDescriptor);
        this.interstitialAdManager = interstitialAdManager;
        this.transitions = transitions;
        this.solmeNixManager = solmeNixManager;
        this.resourceRepository = resourceRepository;
        this.timeRepository = timeRepository;
    }
    
    @java.lang.Override()
    public void navigateInFragment(@org.jetbrains.annotations.NotNull()
    NavigateData navigateData, @org.jetbrains.annotations.NotNull()
    Fragment fragment) {
        navigateTo(navigateData, AppHelpers.findNavController(fragment), fragment.getActivity());
    }
    
    public final boolean isInterstitialCooldownOver() {
        // The check is strict: with last = 1000, it becomes true only once the elapsed millis
        // exceed 1000 + cooldownDuration. Because lastInterstitialTime starts at 0, the first
        // check measures from time zero.
        return timeRepository.getElapsedMillis() - lastInterstitialTime > cooldownDuration;
    }
    
    /**
     * Shows the interstitial right away when it is loaded, otherwise loads it first.
     */
    public final void showInterstitialAd(Activity activity, NavigationMode navigationEvent, NavController navController,
            NavigateData navigateData, Function0<Unit> onAdClosed) {
        if (interstitialAdManager.isLoaded()) {
            navigateWithAd(activity, navigationEvent, navController, navigateData, onAdClosed);
        } else {
            // When the ad loads, it is shown and the step follows; when loading fails, the same
            // step runs without an ad, so navigation is never lost.
            showInterstitialIfNeeds(() -> {
                navigateWithAd(activity, navigationEvent, navController, navigateData, onAdClosed);
                return Unit.INSTANCE;
            }, onAdClosed);
        }
    }
    
    /**
     * Starts loading an interstitial unless one is already loaded; returns whether loading started.
     */
    public final boolean showInterstitialIfNeeds(Function0<Unit> onAdClosed, Function0<Unit> onAdFailed) {
        // Returns false and starts nothing when an ad is already loaded, so a ready ad is never
        // replaced.
        if (interstitialAdManager.isLoaded()) {
            return false;
        }
        interstitialAdManager.load(new InterstitialCallback(onAdClosed, onAdFailed));
        return true;
    }
    
    public final void navigateWithAd(Activity activity, NavigationMode navigationEvent, NavController navController,
            NavigateData navigateData, Function0<Unit> onAdClosed) {
        // The cooldown restarts when show is requested, whether or not the ad is actually
        // displayed. The waiting navigation or pop runs once the ad closes or fails to show.
        lastInterstitialTime = timeRepository.getElapsedMillis();
        // Closing the ad and failing to show it both run the pending step, so the navigation or
        // pop goes ahead either way.
        interstitialAdManager.show(activity, new InterstitialShowListener() {
            @Override
            public void onAdClosed() {
                onAdClosed.invoke();
            }

            @Override
            public void onAdFailedToShow() {
                onAdClosed.invoke();
            }
        });
    }

    /** The resource entry name of a nav id, or null when the id names no resource. */
    private String idName(int id) {
        try {
            // A resource id that the provider cannot name raises Resources.NotFoundException,
            // which is turned into null so that describeId can fall back to the numeric form.
            return resourceRepository.getResourceName(id);
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }
}
