package app.di;

import telmeto.credits2.RewardOfferSource;
import prefs.PrefsConfig;
import java.util.Objects;

public final class FlavorBinding extends ProviderBase {
    public final AppDependencies flavorProvider;
    public final AppServices defaultProvider;

    /** The same two sets under the names the switching providers use (flavorModule / component). */
    public final AppDependencies flavorModule;
    public final AppServices component;

    public RewardOfferSource build() {
        // Throws NullPointerException if either provider field is null, before anything else runs.
        Objects.requireNonNull(this.flavorProvider);
        Objects.requireNonNull(this.defaultProvider);
        return null;
    }

    /**
     * The flavor provider's value wins. Only a null there reaches the default check, which throws
     * if defaultProvider is null.
     */
    public PrefsConfig resolveValue() {
        PrefsConfig resolved = (PrefsConfig) this.flavorProvider.companionAppData.getValue();
        if (resolved != null) {
            return resolved;
        }
        // The default provider supplies no value of its own.
        Objects.requireNonNull(this.defaultProvider);
        return null;
    }

    public FlavorBinding(AppDependencies providerFlavor, AppServices providerDefault) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(providerFlavor, "providerFlavor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(providerDefault, "providerDefault");
        this.flavorProvider = providerFlavor;
        this.defaultProvider = providerDefault;
        this.flavorModule = providerFlavor;
        this.component = providerDefault;
    }

    /** The flavor's bindings (Kotlin callers read {@code binding.flavor}). */
    public AppDependencies getFlavor() {
        return flavorProvider;
    }

    /** The default bindings (Kotlin callers read {@code binding.defaults}). */
    public AppServices getDefaults() {
        return defaultProvider;
    }

    /** Checks that both sets are bound; the binding that calls it provides nothing itself. */
    public void triggerBindings() {
        build();
    }
}
