package transitions;

import com.telmeto.swirlwalls.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Where InterstitialNavigator may put an interstitial: the navigations listed in
 * {@link #getTransitions()} and the pops of the destinations in {@link #getPopDestinations()}.
 * Anything else navigates without an ad.
 */
public final class TransitionRegistry {
    private final List<AdTransition> transitions;
    private final List<AdDestination> popDestinations;

    public TransitionRegistry(List<AdTransition> transitions, List<AdDestination> popDestinations) {
        this.transitions = Collections.unmodifiableList(transitions);
        this.popDestinations = Collections.unmodifiableList(popDestinations);
    }

    public List<AdTransition> getTransitions() {
        return transitions;
    }

    public List<AdDestination> getPopDestinations() {
        return popDestinations;
    }

    /**
     * The app's registry: opening a wallpaper preview from the feeds, and leaving the preview.
     */
    public static TransitionRegistry createDefault() {
        return new TransitionRegistry(
                Arrays.asList(
                        new AdTransition(R.id.homeFeedFragment, R.id.wallpaperPreview),
                        new AdTransition(R.id.wallpaperCategoryFragment, R.id.wallpaperPreview),
                        new AdTransition(R.id.myWallpaperItemsFragment, R.id.wallpaperPreview)),
                Collections.singletonList(new AdDestination(R.id.wallpaperPreview)));
    }
}
