/*
 * Builds a ShopFeedViewModel on demand from nineteen injected providers. The constructor only
 * stores each provider, and nothing is resolved until get(). get() calls every provider once and
 * passes the results to the view model constructor in field order. Each get() call therefore
 * builds a new view model, and whether its dependencies are shared across calls depends on the
 * providers given.
 */
package telmeto.shop.view;

import telmeto.shop.ShopFeedViewModel;

import async.CoroutineScope;

import auth.AuthManager;

import app.config.PreferenceSettings;

import current.wallpaper.CurrentWallpaperManager;

import designs.GetAllDesignsWithWallpapersUseCase;

import favorites.FavoritesRepository;

import solmenix.SolmeNixConstants;
import solmenix.SolmeNixManager;
import solmenix.SolmeNixState;

import inject.Provider;

import app.view.util.InsetProvider;

import app.list.items.FeedConfig;
import app.list.items.FeedItemFactory;

import app.solmenix.NetworkState;

import app.prefs2.UiPreferences;

import strings.StringRepository;

import toast.ToastPresenter;

import wallpaper.WallpaperManager2;

/**
 * Creates {@link ShopFeedViewModel} instances from the providers of its dependencies.
 */
public final class ShopFeedViewModelFactory implements Provider {

	/**
	 * Go by each field's type, not its name: the type tells what the provider supplies, and its
	 * place in the get() argument list decides which view model parameter receives it.
	 */
	public final Provider<FeedSource> feedSource;
	/**
	 * categories and recentItems share the CoroutineScope type, so swapping them still compiles
	 * but hands each scope to the other parameter.
	 */
	public final Provider<CoroutineScope> categories;
	public final Provider<CoroutineScope> recentItems;
	public final Provider<FeedItemFactory> filters;
	public final Provider<NetworkState> userSession;
	public final Provider<UiPreferences> settings;
	public final Provider<WallpaperManager2> analytics;
	public final Provider<CurrentWallpaperManager> adSlots;
	public final Provider<FeedConfig> bannerProvider;
	public final Provider<PreferenceSettings> promoProvider;
	public final Provider<InsetProvider> historyProvider;
	public final Provider<FavoritesRepository> cacheProvider;
	public final Provider<StringRepository> preferencesProvider;
	public final Provider<SolmeNixManager> profileProvider;
	public final Provider<SolmeNixConstants> networkProvider;
	public final Provider<SolmeNixState> imageProvider;
	public final Provider<GetAllDesignsWithWallpapersUseCase> trackingProvider;
	public final Provider<AuthManager> pricingProvider;
	public final Provider<ToastPresenter> featureFlagsProvider;

	/**
	 * Each lazyN is stored in the Nth field with no null check and no call, so a null provider
	 * only fails once get() runs.
	 */
	public ShopFeedViewModelFactory(Provider<FeedSource> lazy, Provider<CoroutineScope> lazy2, Provider<CoroutineScope> lazy3, Provider<FeedItemFactory> lazy4, Provider<NetworkState> lazy5, Provider<UiPreferences> lazy6, Provider<WallpaperManager2> lazy7, Provider<CurrentWallpaperManager> lazy8, Provider<FeedConfig> lazy9, Provider<PreferenceSettings> lazy10, Provider<InsetProvider> lazy11, Provider<FavoritesRepository> lazy12, Provider<StringRepository> lazy13, Provider<SolmeNixManager> lazy14, Provider<SolmeNixConstants> lazy15, Provider<SolmeNixState> lazy16, Provider<GetAllDesignsWithWallpapersUseCase> lazy17, Provider<AuthManager> lazy18, Provider<ToastPresenter> lazy19) {
		this.feedSource = lazy;
		this.categories = lazy2;
		this.recentItems = lazy3;
		this.filters = lazy4;
		this.userSession = lazy5;
		this.settings = lazy6;
		this.analytics = lazy7;
		this.adSlots = lazy8;
		this.bannerProvider = lazy9;
		this.promoProvider = lazy10;
		this.historyProvider = lazy11;
		this.cacheProvider = lazy12;
		this.preferencesProvider = lazy13;
		this.profileProvider = lazy14;
		this.networkProvider = lazy15;
		this.imageProvider = lazy16;
		this.trackingProvider = lazy17;
		this.pricingProvider = lazy18;
		this.featureFlagsProvider = lazy19;
	}


	/**
	 * Java evaluates the arguments left to right, so the providers are called in field order; an
	 * exception from any of them propagates and no view model is built.
	 */
	@Override // Provider
	public Object get() {
		return new ShopFeedViewModel(
				this.feedSource.get(), this.categories.get(), this.recentItems.get(), this.filters.get(), this.userSession.get(),
				this.settings.get(),
				this.analytics.get(), this.adSlots.get(), this.bannerProvider.get(), this.promoProvider.get(),
				this.historyProvider.get(), this.cacheProvider.get(), this.preferencesProvider.get(), this.profileProvider.get(),
				this.networkProvider.get(), this.imageProvider.get(), this.trackingProvider.get(), this.pricingProvider.get(),
				this.featureFlagsProvider.get());
	}

}
