/*
 * Serves as a provider whose get result depends on switchId, which is fixed at construction: 0
 * passes a ConfigRepository through, 1 a Renderer, and any other id unwraps a FlavorBinding to its
 * component's WallpaperRepository. Every branch pulls one value from the wrapped provider per
 * call, null-checks the module and checks that the value is non-null before returning it.
 */
package app.di;

import java.util.Objects;

import app.render.Renderer;
import app.wallpaper.repo.WallpaperRepository;

public final class ConfigSwitchingProvider implements javax.inject.Provider {
    public final int switchId;
    public final appmodule.AppModule module;
    public final javax.inject.Provider<app.config.ConfigRepository> provider;

    /**
     * Every id stores the same module and provider, and the nested checks change only the control
     * flow.
     */
    public ConfigSwitchingProvider(appmodule.AppModule module, javax.inject.Provider provider, int id) {
        this.switchId = id;
        if (id != 1) {
            if (id != 2) {
                this.module = module;
                this.provider = provider;
                return;
            }
            this.module = module;
            this.provider = provider;
            return;
        }
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        int i = this.switchId;
        // The provider's value is returned unchanged once the null checks pass.
        if (i == 0) {
            appmodule.AppModule appModule = this.module;
            app.config.ConfigRepository obj = this.provider.get();
            Objects.requireNonNull(appModule);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "impl");
            return obj;
        }
        if (i == 1) {
            appmodule.AppModule appModule2 = this.module;
            Object obj2 = this.provider.get();
            Objects.requireNonNull(appModule2);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj2, "impl");
            // If the provider yields anything other than a Renderer, this cast throws
            // ClassCastException.
            return (Renderer) obj2;
        }
        appmodule.AppModule appModule3 = this.module;
        Object obj3 = this.provider.get();
        Objects.requireNonNull(appModule3);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj3, "provider");
        // Ids other than 0 and 1, negatives included, land here. The value must be a FlavorBinding
        // with a non-null flavorModule, yet the repository comes from the binding's component and
        // not from the flavor module.
        FlavorBinding flavorBinding = (FlavorBinding) obj3;
        Objects.requireNonNull(flavorBinding.flavorModule);
        Object wallpaperRepositoryDefault = flavorBinding.component.wallpaperRepository.get();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wallpaperRepositoryDefault, "wallpaperRepositoryDefault.get()");
        return (WallpaperRepository) wallpaperRepositoryDefault;
    }
}
