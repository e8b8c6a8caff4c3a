/*
 * Builds one kind of dependency per instance: the index fixed at construction picks the branch of
 * get(), which reads a single input from the wrapped provider, casts it, and either builds a new
 * object from it or returns an object after a null check. Indexes 0 to 28 each have a branch; 29
 * and any other value reach the default branch, which builds a DefaultsRepository. Both fields are
 * final and set once. Some branches consume what others produce: index 23 makes a
 * RemoteConfigDefaults and index 22 turns one into RemoteConfigValues, while indexes 6 and 19 make
 * the WindowDimens that index 18 wraps.
 */
package app.di.providers;

import telmeto.bottomsheet.BottomSheetFragmentActivity;
import telmeto.navigation.SingleFragmentActivity;

import actiontriggers.ActionTriggers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.hardware.SensorManager;
import android.view.WindowManager;

import app.preference.AppState;

import assets.AssetReader;

import cache.CacheRepository;

import ui.theme.ConfigurationListener;

import defaults.DefaultsSource;

import defaultsrepo.DefaultsRepository;

import preferences.StringPreferenceDelegate;

import app.view.util.WindowDimens;

import app.cache.DirectBootBitmapCache;

import kotlin.jvm.internal.Intrinsics;

import solmenix.SolmeNixManagerAdapter;
import solmenix.SolmeNixManager;

import app.navargs.ActivityWindowMetrics;
import app.navargs.AppNavigator;

import analytics.SharedPreferencesEventTracker;

import app.prefs2.UiPreferences;

import app.settings.items.LockedSettingsItems;

import observers.AppStateObserver;

import app.remoteconfig.ConfigSource;
import app.remoteconfig.RemoteConfigDefaults;
import remoteconfig.RemoteConfigSource;
import app.remoteconfig.RemoteConfigValues;

import strings.StringRepository;

import resources.ContextResources;

import restart.DefaultAppRestarter;

import services.ContextService;

import settings.PreferenceBackedSettings;

import app.settings.viewmodel.SettingsViewModel;

import storage.ContextStorage;

import app.taldarex.LiveContentTiers;

import viewmodels.TitleViewModel;

import triggerconfig.TriggerFactories;

import app.triggers.ProcessTriggerGroup;

import app.update.UpdateManagerImpl;

import app.settings2.ActionTriggerUseCase;

/** Provider whose index selects which binding {@link #get()} creates from the wrapped provider. */
public final class ProviderSwitch implements javax.inject.Provider {
  /**
   * Source of the one input each get() reads; it must yield the type the selected branch casts to,
   * or that cast throws ClassCastException.
   */
  public final javax.inject.Provider provider;

  /**
   * Chooses the branch in both get() and createActivityHelper(), and does not change after
   * construction.
   */
  public final int providerIndex;

  public ProviderSwitch(javax.inject.Provider provider, int providerIndex) {
    super();
    this.providerIndex = providerIndex;
    // Every case, default included, stores the provider as given, so the index has no effect here;
    // index 0 reaches the default case and is only told apart later in get().
    switch (providerIndex) {
      case 1:
        this.provider = provider;
        break;
      case 2:
        this.provider = provider;
        break;
      case 3:
        this.provider = provider;
        break;
      case 4:
        this.provider = provider;
        break;
      case 5:
        this.provider = provider;
        break;
      case 6:
        this.provider = provider;
        break;
      case 7:
        this.provider = provider;
        break;
      case 8:
        this.provider = provider;
        break;
      case 9:
        this.provider = provider;
        break;
      case 10:
        this.provider = provider;
        break;
      case 11:
        this.provider = provider;
        break;
      case 12:
        this.provider = provider;
        break;
      case 13:
        this.provider = provider;
        break;
      case 14:
        this.provider = provider;
        break;
      case 15:
        this.provider = provider;
        break;
      case 16:
        this.provider = provider;
        break;
      case 17:
        this.provider = provider;
        break;
      case 18:
        this.provider = provider;
        break;
      case 19:
        this.provider = provider;
        break;
      case 20:
        this.provider = provider;
        break;
      case 21:
        this.provider = provider;
        break;
      case 22:
        this.provider = provider;
        break;
      case 23:
        this.provider = provider;
        break;
      case 24:
        this.provider = provider;
        break;
      case 25:
        this.provider = provider;
        break;
      case 26:
        this.provider = provider;
        break;
      case 27:
        this.provider = provider;
        break;
      case 28:
        this.provider = provider;
        break;
      case 29:
        this.provider = provider;
        break;
      default:
        this.provider = provider;
        break;
    }
  }

  /**
   * Serves indexes 6 and 19 of get(). Index 6 expects the provider to give a
   * BottomSheetFragmentActivity; every other index, such as 19, takes the default branch and
   * expects a SingleFragmentActivity. Both paths throw on a null activity and otherwise wrap it in
   * a new WindowDimens.
   */
  public WindowDimens createActivityHelper() {
    switch (providerIndex) {
      case 6: {
        {
          BottomSheetFragmentActivity activity = (BottomSheetFragmentActivity) provider.get();
          Intrinsics.checkNotNullParameter(activity, "activity");
          return new WindowDimens(activity);
        }
      }

      default: {
        {
          SingleFragmentActivity activity = (SingleFragmentActivity) provider.get();
          Intrinsics.checkNotNullParameter(activity, "activity");
          return new WindowDimens(activity);
        }
      }
    }
  }

  /**
   * Each call reads the wrapped provider once and returns the binding for providerIndex; most
   * branches build a fresh object per call, and this class keeps no instance between calls.
   */
  @Override public Object get() {
    switch (providerIndex) {
      case 0: {
        {
          // Index 0: the factories holder goes to InlineAdConfigChain, which asks its sources in
          // order and returns the first non-null config.
          InlineAdConfigFactories inlineAdConfigFactories = (InlineAdConfigFactories) provider.get();
          InlineAdConfigChain impl = new InlineAdConfigChain(inlineAdConfigFactories);
          return impl;
        }
      }
      case 1: {
        {
          SharedPreferences preferences = (SharedPreferences) provider.get();
          SharedPreferencesEventTracker impl = new SharedPreferencesEventTracker(preferences);
          return impl;
        }
      }
      case 2: {
        {
          Context impl = (Context) provider.get();
          ContextService impl1 = new ContextService(impl);
          return impl1;
        }
      }
      case 3: {
        {
          ConfigSource remoteSource = (ConfigSource) provider.get();
          CacheRepository impl1 = new CacheRepository(remoteSource);
          return impl1;
        }
      }
      case 4: {
        {
          StringRepository prefsRepository = (StringRepository) provider.get();
          DefaultAppRestarter impl1 = new DefaultAppRestarter(prefsRepository);
          return impl1;
        }
      }
      case 5: {
        {
          StringRepository prefsRepository = (StringRepository) provider.get();
          PreferenceBackedSettings impl1 = new PreferenceBackedSettings(prefsRepository);
          return impl1;
        }
      }
      case 6: {
        {
          // Shares createActivityHelper() with index 19; the helper checks providerIndex again to
          // pick the activity type.
          return createActivityHelper();
        }
      }
      case 7: {
        {
          // The provider goes through dagger.internal.DoubleCheck.lazy before use. The result must be a
          // ConfigurationListener or the cast throws.
          dagger.Lazy defaultDecorator = dagger.internal.DoubleCheck.lazy(provider);
          Intrinsics.checkNotNullParameter(defaultDecorator, "defaultDecorator");
          // Reading the Lazy is when the wrapped provider is asked for a value; a null there fails
          // the next check.
          Object instance = defaultDecorator.get();
          Intrinsics.checkNotNullExpressionValue(instance, "defaultDecorator.get()");
          return (ConfigurationListener) instance;
        }
      }
      case 8: {
        {
          // Unlike index 15, which builds an UpdateManagerImpl from a Context, index 8 expects a
          // ready one and only checks that it is not null.
          UpdateManagerImpl impl = (UpdateManagerImpl) provider.get();
          Intrinsics.checkNotNullParameter(impl, "impl");
          return impl;
        }
      }
      case 9: {
        {
          AppState appState = (AppState) provider.get();
          AppStateObserver impl1 = new AppStateObserver(appState);
          return impl1;
        }
      }
      case 10: {
        {
          StringRepository prefsRepository = (StringRepository) provider.get();
          TitleViewModel impl1 = new TitleViewModel(prefsRepository);
          return impl1;
        }
      }
      case 11: {
        {
          SolmeNixManager solmeNixManager = (SolmeNixManager) provider.get();
          SolmeNixManagerAdapter impl1 = new SolmeNixManagerAdapter(solmeNixManager);
          return impl1;
        }
      }
      case 12: {
        {
          AppState appState = (AppState) provider.get();
          LiveContentTiers impl1 = new LiveContentTiers(appState);
          return impl1;
        }
      }
      case 13: {
        {
          Context context = (Context) provider.get();
          ContextResources impl1 = new ContextResources(context);
          return impl1;
        }
      }
      case 14: {
        {
          Context context = (Context) provider.get();
          DirectBootBitmapCache impl1 = new DirectBootBitmapCache(context);
          return impl1;
        }
      }
      case 15: {
        {
          Context appContext = (Context) provider.get();
          UpdateManagerImpl result = new UpdateManagerImpl(appContext);
          return result;
        }
      }
      case 16: {
        {
          Context context = (Context) provider.get();
          ContextStorage impl1 = new ContextStorage(context);
          return impl1;
        }
      }
      case 17: {
        {
          AppState appState = (AppState) provider.get();
          AppNavigator impl1 = new AppNavigator(appState);
          return impl1;
        }
      }
      case 18: {
        {
          // Index 18 takes a WindowDimens, the type indexes 6 and 19 produce, rejects null and
          // wraps it in ActivityWindowMetrics.
          WindowDimens activityWindowDimens = (WindowDimens) provider.get();
          Intrinsics.checkNotNullParameter(activityWindowDimens, "activityWindowDimens");
          ActivityWindowMetrics impl1 = new ActivityWindowMetrics(activityWindowDimens);
          return impl1;
        }
      }
      case 19: {
        {
          // Same helper as index 6, but here its default cast to SingleFragmentActivity applies.
          return createActivityHelper();
        }
      }
      case 20: {
        {
          UiPreferences uiPreferences = (UiPreferences) provider.get();
          StringPreferenceDelegate impl1 = new StringPreferenceDelegate(uiPreferences);
          return impl1;
        }
      }
      case 21: {
        {
          TriggerFactories triggerFactories = (TriggerFactories) provider.get();
          ProcessTriggerGroup impl1 = new ProcessTriggerGroup(triggerFactories);
          return impl1;
        }
      }
      case 22: {
        {
          // Index 22 consumes a RemoteConfigDefaults, the type index 23 builds from a
          // RemoteConfigSource.
          RemoteConfigDefaults defaults = (RemoteConfigDefaults) provider.get();
          RemoteConfigValues remoteConfigValues = new RemoteConfigValues(defaults);
          return remoteConfigValues;
        }
      }
      case 23: {
        {
          RemoteConfigSource firebaseRemoteConfigSource = (RemoteConfigSource) provider.get();
          RemoteConfigDefaults firebaseRemoteConfig = new RemoteConfigDefaults(firebaseRemoteConfigSource);
          return firebaseRemoteConfig;
        }
      }
      case 24: {
        {
          Context context = (Context) provider.get();
          Intrinsics.checkNotNullParameter(context, "context");
          Object systemService = s9.a_2.c(context, SensorManager.class);
          // A null result ends the call with IllegalArgumentException carrying "Required value was
          // null.", so this binding never hands out null.
          if (systemService == null) {
            throw new IllegalArgumentException("Required value was null.".
                toString());
          }
          return (SensorManager) systemService;
        }
      }
      case 25: {
        {
          Context context = (Context) provider.get();
          Intrinsics.checkNotNullParameter(context, "context");
          // Same lookup and null rule as index 24, asking for WindowManager instead of
          // SensorManager.
          Object systemService = s9.a_2.c(context, WindowManager.class);
          if (systemService == null) {
            throw new IllegalArgumentException("Required value was null.".
                toString());
          }
          return (WindowManager) systemService;
        }
      }
      case 26: {
        {
          LockedSettingsItems lockedItems = (LockedSettingsItems) provider.get();
          SettingsViewModel impl1 = new SettingsViewModel(lockedItems);
          return impl1;
        }
      }
      case 27: {
        {
          ActionTriggers actionTriggers = (ActionTriggers) provider.get();
          ActionTriggerUseCase impl1 = new ActionTriggerUseCase(actionTriggers);
          return impl1;
        }
      }
      case 28: {
        {
          AssetManager manager = (AssetManager) provider.get();
          AssetReader impl1 = new AssetReader(manager);
          return impl1;
        }
      }

      // Reached by index 29 and by any index without its own case, including negative values.
      default: {
        {
          DefaultsSource remoteConfigDefaults = (DefaultsSource) provider.get();
          DefaultsRepository impl1 = new DefaultsRepository(remoteConfigDefaults);
          return impl1;
        }
      }
    }
  }
}
