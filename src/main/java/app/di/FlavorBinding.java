package app.di;

import telmeto.credits2.RewardOfferSource;
import app.prefs.FlavorConfig;
import java.util.Objects;

public final class FlavorBinding extends ProviderBase {
    public final CreditsSpentEntity flavorProvider;
    public final AppServices defaultProvider;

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
    public FlavorConfig resolveValue() {
        FlavorConfig resolved = (FlavorConfig) this.flavorProvider.lazy.getValue();
        if (resolved != null) {
            return resolved;
        }
        // The default provider supplies no value of its own.
        Objects.requireNonNull(this.defaultProvider);
        return null;
    }

    public FlavorBinding(CreditsSpentEntity providerFlavor, AppServices providerDefault) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(providerFlavor, "providerFlavor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(providerDefault, "providerDefault");
        this.flavorProvider = providerFlavor;
        this.defaultProvider = providerDefault;
    }
}
