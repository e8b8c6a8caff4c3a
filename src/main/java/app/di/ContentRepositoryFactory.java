/*
 * Builds a new StringRepository on each get() from the module's eight inputs. The string
 * repository, resource provider and build configuration are resolved at once. The feature gate,
 * the two SolmeNix inputs, the TaldaRex source and the preference flows are handed over as dagger
 * Lazy wrappers, so StringRepository decides when, if ever, to create them.
 */
package app.di;

import java.util.Objects;

import javax.inject.Provider;

import build.BuildConfiguration;
import strings.StringRepository;
import app.taldarex.TaldaRexSource;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import solmenix.DimSource;
import solmenix.SolmeNixConstants;
import solmenix.SolmeNixManager;
import kotlin.jvm.internal.Intrinsics;
import appmodule.AppModule;
import preferences.PreferenceFlows;
import resources.ResourceProvider;
import strings.SystemStringRepository;

public final class ContentRepositoryFactory implements Provider {
    public final AppModule module;
    public final Provider<BuildConfiguration> buildConfigProvider;
    public final Provider<TaldaRexSource> taldaRexProvider;
    public final Provider<DimSource> featureGateProvider;
    public final Provider<SolmeNixConstants> solmeNixConstantsProvider;
    public final Provider<SolmeNixManager> solmeNixProvider;
    public final Provider<ResourceProvider> resourceProvider;
    public final Provider<SystemStringRepository> stringRepositoryProvider;
    public final Provider<PreferenceFlows> userPreferencesProvider;

    public ContentRepositoryFactory(AppModule module, Provider<SystemStringRepository> stringRepositoryProvider, Provider<ResourceProvider> resourceProvider, Provider<BuildConfiguration> buildConfigProvider, Provider<DimSource> featureGateProvider, Provider<SolmeNixManager> solmeNixProvider, Provider<SolmeNixConstants> solmeNixConstantsProvider, Provider<TaldaRexSource> taldaRexProvider, Provider<PreferenceFlows> userPreferencesProvider) {
        this.module = module;
        this.stringRepositoryProvider = stringRepositoryProvider;
        this.resourceProvider = resourceProvider;
        this.buildConfigProvider = buildConfigProvider;
        this.featureGateProvider = featureGateProvider;
        this.solmeNixProvider = solmeNixProvider;
        this.solmeNixConstantsProvider = solmeNixConstantsProvider;
        this.taldaRexProvider = taldaRexProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        SystemStringRepository stringRepositorySystem = this.stringRepositoryProvider.get();
        ResourceProvider resourceRepository = this.resourceProvider.get();
        BuildConfiguration buildConfig = this.buildConfigProvider.get();
        // Each DoubleCheck.lazy wrapper resolves its provider once and caches the value, but fresh
        // wrappers are made on every get(), so two StringRepository instances never share a cached
        // value through them.
        Lazy<DimSource> featureGate = DoubleCheck.lazy(this.featureGateProvider);
        Lazy<SolmeNixManager> solmeNixManager = DoubleCheck.lazy(this.solmeNixProvider);
        Lazy<SolmeNixConstants> solmeNixConstants = DoubleCheck.lazy(this.solmeNixConstantsProvider);
        Lazy<TaldaRexSource> taldaRexInfoRepository = DoubleCheck.lazy(this.taldaRexProvider);
        Lazy<PreferenceFlows> userPreferences = DoubleCheck.lazy(this.userPreferencesProvider);
        // The null checks run only after every eager provider has been called, so a provider that
        // throws fails before any check; for the lazy inputs only the wrappers are checked here,
        // not the values they later produce.
        Objects.requireNonNull(appModule);
        Intrinsics.checkNotNullParameter(stringRepositorySystem, "stringRepositorySystem");
        Intrinsics.checkNotNullParameter(resourceRepository, "resourceRepository");
        Intrinsics.checkNotNullParameter(buildConfig, "buildConfig");
        Intrinsics.checkNotNullParameter(featureGate, "featureGate");
        Intrinsics.checkNotNullParameter(solmeNixManager, "solmeNixManager");
        Intrinsics.checkNotNullParameter(solmeNixConstants, "solmeNixConstants");
        Intrinsics.checkNotNullParameter(taldaRexInfoRepository, "taldaRexInfoRepository");
        Intrinsics.checkNotNullParameter(userPreferences, "userPreferences");
        // The order differs from the constructor's parameter order: strings, resources, build
        // config, feature gate, SolmeNix manager, SolmeNix constants, TaldaRex source, then
        // preferences.
        return new StringRepository(stringRepositorySystem, resourceRepository, buildConfig, featureGate, solmeNixManager, solmeNixConstants, taldaRexInfoRepository, userPreferences);
    }
}
