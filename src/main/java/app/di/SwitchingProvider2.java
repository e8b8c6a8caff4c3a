/*
 * Serves as a switch-based provider in which switchId, fixed at construction, picks the value get
 * returns. Id 0 turns a FlavorBinding into an UpsellSnackbarManager, preferring the flavor
 * module's manager and otherwise falling back to the component's. Ids 1 and 2 cast the provider's
 * value to CoreService and StateRepository, and any other id casts it to ScreenMetrics. Every
 * branch calls the wrapped provider once per get and null-checks both the module and the value
 * first.
 */
package app.di;

import java.util.Objects;

import app.view.util.ScreenMetrics;

public final class SwitchingProvider2 implements javax.inject.Provider {
    public final int switchId;
    public final appmodule.AppModule module;
    public final javax.inject.Provider<FlavorBinding> provider;

    /**
     * Module and provider are stored the same way for every id; the nested checks do not change
     * what is kept.
     */
    public SwitchingProvider2(appmodule.AppModule module, javax.inject.Provider provider, int id) {
        this.switchId = id;
        if (id != 1) {
            if (id != 2) {
                if (id != 3) {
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
            return;
        }
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        int i = this.switchId;
        if (i == 0) {
            appmodule.AppModule appModule = this.module;
            FlavorBinding obj = this.provider.get();
            Objects.requireNonNull(appModule);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "provider");
            // The flavor module's manager wins whenever it is non-null. The component's manager is
            // read only when it is null, and that fallback must itself be non-null or
            // checkNotNullExpressionValue throws.
            app.upsell.UpsellSnackbarManager objD = (app.upsell.UpsellSnackbarManager) obj.flavorModule.upsellSnackbarManager.getValue();
            if (objD == null) {
                // Fall back to the no-op manager when the flavor supplies none
                Object noOp = obj.component.upsellSnackbarManager.get();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(noOp, "upsellSnackbarManagerNoOp.get()");
                objD = (app.upsell.UpsellSnackbarManager) noOp;
            }
            return objD;
        }
        if (i == 1) {
            appmodule.AppModule appModule2 = this.module;
            Object objA = this.provider.get();
            Objects.requireNonNull(appModule2);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(objA, "impl");
            // The non-zero branches return the provider's value as is, and a value of the wrong
            // type throws ClassCastException at the cast.
            return (app.core.CoreService) objA;
        }
        if (i == 2) {
            appmodule.AppModule appModule3 = this.module;
            Object objD = this.provider.get();
            Objects.requireNonNull(appModule3);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(objD, "impl");
            return (app.state.StateRepository) objD;
        }
        // Id 3 and every id other than 0, 1 and 2 end up here.
        appmodule.AppModule appModule4 = this.module;
        Object objE = this.provider.get();
        Objects.requireNonNull(appModule4);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(objE, "impl");
        return (ScreenMetrics) objE;
    }
}
