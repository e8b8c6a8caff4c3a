/*
 * Holds the shared wallpaper screen state: a loading flag, the upgrade button's binding info, and
 * one-shot events for refresh, open, upgrade and promo. The constructor builds StateUpdater and
 * attaches it, through two observers, to the credit balance and the user's active flag. It keeps
 * the live wallpaper list observed with a no-op observer and runs StateUpdater once, so both
 * states have values before any change arrives. onUpgradeClick chooses an event from the
 * configured upgrade type. onCleared removes the three observers added with observeForever, which
 * would otherwise stay attached after the view model is gone.
 */
package app.ui.base;

import telmeto.credits2.CreditsRepository;

import telmeto.upgrade.UpgradeType;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.config.PreferenceSettings;

import app.license.LicenseStatusSource;

import app.upgrade.util.AppHelpers;

import app.view.util.ViewExtensionsKt;

import app.wallpapers.support.WallpaperRemixKt;

import events.MutableState;

import kotlin.NotImplementedError;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import strings.StringRepository;

import upgrade.UpgradeButtonBindingInfo;

import wallpapers.WallpaperManager2;

public class BaseWallpaperViewModel extends ViewModel implements WallpaperActions {
	public final CreditsRepository creditsRepository;
	/**
	 * A shared no-op observer, used only to keep the live wallpapers source observed.
	 */
	public final Observer<Object> ignoredObserver;
	public final MutableState<Unit> openEvent;
	public final MutableState<Pair<String, String>> promoEvent;
	public final MutableState<Unit> refreshEvent;
	public final WallpaperManager2 wallpaperManager;
	public final StringRepository stringRepository;
	public final PreferenceSettings appConfig;
	public final MutableState<Unit> upgradeEvent;
	public final MutableLiveData<Boolean> loadingState;
	public final MutableLiveData<UpgradeButtonBindingInfo> headerState;
	/**
	 * A single recompute function shared by both observers and by the constructor's initial call.
	 */
	public final Function1<Object, Unit> updateTrigger;
	public final Observer<Integer> wallpaperObserver;
	public final Observer<Boolean> userObserver;
	public final LicenseStatusSource userState;

	public BaseWallpaperViewModel(final LicenseStatusSource userState, final WallpaperManager2 wallpaperManager, final StringRepository stringRepository, final CreditsRepository creditsRepository, final PreferenceSettings appConfig) {
		Intrinsics.checkNotNullParameter(userState, "\u02cb");
		Intrinsics.checkNotNullParameter(wallpaperManager, "wallpaperManager");
		Intrinsics.checkNotNullParameter(stringRepository, "stringRepository");
		Intrinsics.checkNotNullParameter(creditsRepository, "creditsRepository");
		Intrinsics.checkNotNullParameter(appConfig, "appConfig");
		this.userState = userState;
		this.wallpaperManager = wallpaperManager;
		this.stringRepository = stringRepository;
		this.creditsRepository = creditsRepository;
		this.appConfig = appConfig;

		ignoredObserver = NoOpObserver.INSTANCE;
		refreshEvent = new MutableState<Unit>();
		openEvent = new MutableState<Unit>();
		upgradeEvent = new MutableState<Unit>();
		promoEvent = new MutableState<Pair<String, String>>();

		// Starts as false so observers never see an unset loading value.
		loadingState = new MutableLiveData<>(false);
		headerState = new MutableLiveData<>();
		// Recomputes the loading flag and the upgrade button state
		final class StateUpdater extends Lambda implements Function1 {
			@Override
			public Object invoke(Object it) {
				Intrinsics.checkNotNullParameter(it, "it");
				// Loading is true only when the active flag is not true and the upgrade type is
				// ACTION_CREDITS; for example, active null with ACTION_CREDITS gives true, and
				// active true gives false.
				ViewExtensionsKt.setValueIfNew(loadingState, !Intrinsics.areEqual(userState.getActive().getValue(), true) && (BaseWallpaperViewModel.this.appConfig.getUpgradeConfig() == UpgradeType.ACTION_CREDITS));
				MutableLiveData<UpgradeButtonBindingInfo> mutableLiveData = headerState;
				UpgradeType upgradeConfig = BaseWallpaperViewModel.this.appConfig.getUpgradeConfig();
				StringRepository stringRepository2 = BaseWallpaperViewModel.this.stringRepository;
				// requireValue is applied to the credit balance, and its result is read as an int
				// for the button info.
				Object objRequireValue = WallpaperRemixKt.requireValue(BaseWallpaperViewModel.this.creditsRepository.getBalance());
				ViewExtensionsKt.setValueIfNew(mutableLiveData, AppHelpers.createUpgradeButtonInfo(upgradeConfig, stringRepository2, ((Number) objRequireValue).intValue()));
				return Unit.INSTANCE;
			}

			public StateUpdater() {
				super(1);
			}
		}
		updateTrigger = new StateUpdater();
		// Despite its name, this observer watches the credit balance; any new balance recomputes
		// both states.
		wallpaperObserver = new Observer<Integer>() {
			@Override
			public void onChanged(Integer num) {
				BaseWallpaperViewModel.this.updateTrigger.invoke(Unit.INSTANCE);
			}
		};
		// Fires when the user's active flag changes, since it affects both loading and the button.
		userObserver = new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean bool) {
				BaseWallpaperViewModel.this.updateTrigger.invoke(Unit.INSTANCE);
			}
		};
		// Observed only to keep the source active; its values are never used here.
		wallpaperManager.getLiveWallpapers().observeForever(ignoredObserver);
		creditsRepository.getBalance().observeForever(wallpaperObserver);
		userState.getActive().observeForever(userObserver);
		// Runs once at construction so headerState and loadingState are filled before any source
		// emits.
		updateTrigger.invoke(Unit.INSTANCE);
	}

	@Override
	public void onRefresh() {
		refreshEvent.setValue(Unit.INSTANCE);
	}

	@Override
	public void onUpgradeClick() {
		MutableState mSharedFlow;
		// Dispatches on the enum ordinal: 0 emits upgradeEvent, and 4 emits promoEvent with a
		// category and screen pair.
		int i = appConfig.getUpgradeConfig().ordinal();

		if (i != 0) {
			if (i != 2) {
				// Ordinals other than 0, 2 and 4 do nothing.
				if (i != 4) {
					return;
				}
				mSharedFlow = promoEvent;
				mSharedFlow.setValue(new Pair<String, String>("promo_category_upgrade_button", "app_intro_screen"));
				return;
			}
			throw new NotImplementedError("An operation is not implemented: Add me");
		}
		mSharedFlow = upgradeEvent;
		mSharedFlow.setValue(Unit.INSTANCE);
	}

	@Override
	public void onCleared() {
		// Each removal matches an observeForever call in the constructor and uses the same
		// observer object.
		userState.getActive().removeObserver(userObserver);
		creditsRepository.getBalance().removeObserver(wallpaperObserver);
		wallpaperManager.getLiveWallpapers().removeObserver(ignoredObserver);
	}

}
