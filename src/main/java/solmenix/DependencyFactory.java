/*
 * A single javax.inject Provider that builds one of four objects, chosen by the kind fixed at
 * construction. Kind 0 gives a ConfigCasts, 1 a SolmeNixViewModel, 2 a FeedListViewModel, and any
 * other value a RemixRepositoryImpl. The constructor stores ten providers in ten slots in a fixed
 * order, and get() reads the slots back in that same order, casting each result to whatever the
 * chosen constructor expects. Each get() call builds a new object and calls get() on the slot
 * providers it needs at that moment.
 */
package solmenix;

import telmeto.feature.SolmeNixViewModel;
import app.preference.AppState;
import assets.AssetSource;
import clock.ClockSource;
import device.state.ScreenStateSource;
import app.list.items.FeedConfig;
import feed.FeedListViewModel;
import flavor.FlavorConfig;
import javax.inject.Provider;
import lazyinit.LazyFactory;
import app.solmenix.NetworkState;
import preferences.PreferenceFlows;
import process.ProcessInfo;
import remix.RemixCache;
import remix.RemixConfig;
import remix.RemixDao;
import remix.RemixDownloader;
import remix.RemixEvents;
import remix.RemixLoader;
import remix.RemixMapper;
import remix.RemixQueue;
import remix.RemixRepositoryImpl;
import remix.RemixStore;
import remix.RemixUpdater;
import app.remoteconfig.ConfigSource;
import app.render.scene.SceneRefreshScheduler;
import rendertime.RenderTimeDelta;
import resources.ResourceProvider;
import app.reward.RewardAdManager;
import strings.StringRepository;
import time.TimestampProvider;
import toast.ToastPresenter;
import app.update.UpdateRequiredSource;
import app.view.util.WindowDimens2;

/**
 * It implements the raw Provider type, so get() returns Object and callers must cast to the type
 * that matches kind.
 */
public final class DependencyFactory implements Provider {
    /**
     * Selects the branch in get(). Only 0, 1 and 2 are distinct; every other value falls through
     * to the RemixRepositoryImpl branch.
     */
    public final int kind;
    /**
     * Slot names and generic types fit only the kind 0 branch. For other kinds get() casts the
     * same slots to unrelated types: this slot becomes SolmeNixConstants for kind 1 and RemixCache
     * for the default. Because the constructor takes raw providers, a provider of the wrong type
     * fails with ClassCastException in get(), not at construction.
     */
    public final Provider<FlavorConfig> configProvider;
    public final Provider<PreferenceFlows> settingsProvider;
    public final Provider<SolmeNixManager> meterProvider;
    public final Provider<ScreenStateSource> sessionProvider;
    public final Provider<AssetSource> resourcesProvider;
    public final Provider<UpdateRequiredSource> storageProvider;
    public final Provider<ClockSource> clockProvider;
    public final Provider<ConfigSource> billingProvider;
    public final Provider<ProcessInfo> preferencesProvider;
    public final Provider<SolmeNixState> featureProvider;

    /**
     * Arguments map by position onto the ten slots, first to configProvider through tenth to
     * featureProvider, and i becomes kind. Each of the four branches makes that same assignment,
     * so kind affects only get(), not how the providers are stored.
     */
    public DependencyFactory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29, Provider provider210, int i) {
        this.kind = i;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    this.configProvider = provider2;
                    this.settingsProvider = provider22;
                    this.meterProvider = provider23;
                    this.sessionProvider = provider24;
                    this.resourcesProvider = provider25;
                    this.storageProvider = provider26;
                    this.clockProvider = provider27;
                    this.billingProvider = provider28;
                    this.preferencesProvider = provider29;
                    this.featureProvider = provider210;
                    return;
                }
                this.configProvider = provider2;
                this.settingsProvider = provider22;
                this.meterProvider = provider23;
                this.sessionProvider = provider24;
                this.resourcesProvider = provider25;
                this.storageProvider = provider26;
                this.clockProvider = provider27;
                this.billingProvider = provider28;
                this.preferencesProvider = provider29;
                this.featureProvider = provider210;
                return;
            }
            this.configProvider = provider2;
            this.settingsProvider = provider22;
            this.meterProvider = provider23;
            this.sessionProvider = provider24;
            this.resourcesProvider = provider25;
            this.storageProvider = provider26;
            this.clockProvider = provider27;
            this.billingProvider = provider28;
            this.preferencesProvider = provider29;
            this.featureProvider = provider210;
            return;
        }
        this.configProvider = provider2;
        this.settingsProvider = provider22;
        this.meterProvider = provider23;
        this.sessionProvider = provider24;
        this.resourcesProvider = provider25;
        this.storageProvider = provider26;
        this.clockProvider = provider27;
        this.billingProvider = provider28;
        this.preferencesProvider = provider29;
        this.featureProvider = provider210;
    }

    @Override
    public Object get() {
        // Each case calls get() on the slots it casts at call time, so every call here may trigger
        // creation inside those providers before the chosen constructor receives them in slot
        // order.
        switch (kind) {
            case 0:
                // Kind 0 passes the fifth slot as LazyFactory.create(resourcesProvider) rather
                // than as its value, so get() is not called on that provider here.
                return new ConfigCasts(
                        (FlavorConfig) configProvider.get(),
                        (PreferenceFlows) settingsProvider.get(),
                        (SolmeNixManager) meterProvider.get(),
                        (ScreenStateSource) sessionProvider.get(),
                        LazyFactory.create(resourcesProvider),
                        (UpdateRequiredSource) storageProvider.get(),
                        (ClockSource) clockProvider.get(),
                        (ConfigSource) billingProvider.get(),
                        (ProcessInfo) preferencesProvider.get(),
                        (SolmeNixState) featureProvider.get());
            case 1:
                // Kind 1 wraps the tenth slot with LazyFactory instead of resolving it. Its first
                // slot must supply a SolmeNixConstants despite the field's declared FlavorConfig
                // type.
                return new SolmeNixViewModel(
                        (SolmeNixConstants) configProvider.get(),
                        (SolmeNixState) settingsProvider.get(),
                        (SolmeNixManager) meterProvider.get(),
                        (RewardAdManager) sessionProvider.get(),
                        (TimestampProvider) resourcesProvider.get(),
                        (StringRepository) storageProvider.get(),
                        (ResourceProvider) clockProvider.get(),
                        (ToastPresenter) billingProvider.get(),
                        (NetworkState) preferencesProvider.get(),
                        LazyFactory.create(featureProvider));
            case 2:
                // Kind 2 resolves all ten slots right away. For example, clockProvider must yield
                // a DimSource and billingProvider a WindowDimens2.
                return new FeedListViewModel(
                        (FeedConfig) configProvider.get(),
                        (StringRepository) settingsProvider.get(),
                        (PreferenceFlows) meterProvider.get(),
                        (AppState) sessionProvider.get(),
                        (TimestampProvider) resourcesProvider.get(),
                        (RenderTimeDelta) storageProvider.get(),
                        (DimSource) clockProvider.get(),
                        (WindowDimens2) billingProvider.get(),
                        (ResourceProvider) preferencesProvider.get(),
                        (SceneRefreshScheduler) featureProvider.get());
            default:
                // Any kind other than 0, 1 or 2, such as 3 or -1, lands here and resolves all ten
                // slots as remix collaborators.
                return new RemixRepositoryImpl(
                        (RemixCache) configProvider.get(),
                        (RemixStore) settingsProvider.get(),
                        (RemixLoader) meterProvider.get(),
                        (RemixMapper) sessionProvider.get(),
                        (RemixDao) resourcesProvider.get(),
                        (RemixDownloader) storageProvider.get(),
                        (RemixUpdater) clockProvider.get(),
                        (RemixEvents) billingProvider.get(),
                        (RemixQueue) preferencesProvider.get(),
                        (RemixConfig) featureProvider.get());
        }
    }
}
