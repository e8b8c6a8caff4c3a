/*
 * One provider class serves three bindings, picked by the switchId given at construction: 0 yields
 * an AdInitializer, 1 a LicenseMonitor and any other value a GlobalCallbacks. Each binding reads
 * one provider directly to decide, wraps the two candidates in DoubleCheck.lazy so only the chosen
 * candidate is ever requested, and null-checks the module and each argument before choosing. The
 * three provider fields hold different things depending on switchId, so their names describe their
 * contents only in case 0.
 */
package app.di;

import ads.AdInitializerState;

import callbacks.GlobalCallbacks;

import factory.AdInitializer;
import factory.AdMobInitializer;
import app.factory.NoopHandler;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import monitor.LicenseMonitor;

import javax.inject.Provider;

import process.ProcessInfo;

public final class ConditionalProvider implements Provider<Object> {
    public final Provider<NoopHandler> noOpProvider;
    public final Intrinsics module;
    public final Provider<AdInitializerState> adInitializerStateProvider;
    public final Provider<AdMobInitializer> adMobProvider;
    /**
     * Selects the branch in get; 0 and 1 have their own cases and every other value, such as 2,
     * falls to the GlobalCallbacks branch.
     */
    public final int switchId;

    /**
     * Every branch stores the same four references unchanged. The raw Provider parameters go into
     * typed fields, so a provider of the wrong type only shows up as a ClassCastException when get
     * casts its value.
     */
    public ConditionalProvider(Intrinsics intrinsics, Provider provider2, Provider provider22, Provider provider23, int i) {
        this.switchId = i;
        if (i != 1) {
            if (i != 2) {
                this.module = intrinsics;
                this.adInitializerStateProvider = provider2;
                this.adMobProvider = provider22;
                this.noOpProvider = provider23;
                return;
            }
            this.module = intrinsics;
            this.adInitializerStateProvider = provider2;
            this.adMobProvider = provider22;
            this.noOpProvider = provider23;
            return;
        }
        this.module = intrinsics;
        this.adInitializerStateProvider = provider2;
        this.adMobProvider = provider22;
        this.noOpProvider = provider23;
    }

    @Override
    public Object get() {
        switch (this.switchId) {
            case 0:
                Intrinsics intrinsics = this.module;
                // The state provider is resolved first, before the module null check, because its
                // AdMob flag decides which candidate is built.
                Object obj = this.adInitializerStateProvider.get();
                // Fresh Lazy wrappers are made per call, so nothing is cached across get calls
                // here and the unchosen initializer's provider is never invoked.
                dagger.Lazy a = dagger.internal.DoubleCheck.lazy(this.adMobProvider);
                dagger.Lazy a2 = dagger.internal.DoubleCheck.lazy(this.noOpProvider);
                Objects.requireNonNull(intrinsics);
                Intrinsics.checkNotNullParameter((AdInitializerState) obj, "adInitializerState");
                Intrinsics.checkNotNullParameter((Object) a, "adMobInitializer");
                Intrinsics.checkNotNullParameter((Object) a2, "noOpInitializer");
                Object obj2;
                String message;
                // For example, with AdMob enabled only adMobProvider.get() runs; with it disabled
                // only noOpProvider.get() runs.
                if (((AdInitializerState) obj).isAdMobEnabled()) {
                    obj2 = a.get();
                    message = "adMobInitializer.get()";
                } else {
                    obj2 = a2.get();
                    message = "noOpInitializer.get()";
                }
                // Throws, with a message naming the chosen expression, if the selected provider
                // returned null.
                Intrinsics.checkNotNullExpressionValue(obj2, message);
                return (AdInitializer) obj2;
            // Here the field names do not match their contents: adInitializerStateProvider
            // supplies the license-key monitor, adMobProvider the no-op monitor and noOpProvider
            // the ProcessInfo.
            case 1:
                Intrinsics intrinsics2 = this.module;
                dagger.Lazy a3 = dagger.internal.DoubleCheck.lazy(this.adInitializerStateProvider);
                dagger.Lazy a4 = dagger.internal.DoubleCheck.lazy(this.adMobProvider);
                // ProcessInfo is fetched directly because its requiresLicenseCheck result picks
                // which of the two lazily wrapped monitors is built.
                Object obj3 = this.noOpProvider.get();
                Objects.requireNonNull(intrinsics2);
                Intrinsics.checkNotNullParameter((Object) a3, "monitorLicenseKey");
                Intrinsics.checkNotNullParameter((Object) a4, "monitorNoOp");
                Intrinsics.checkNotNullParameter((ProcessInfo) obj3, "process");
                Object obj4;
                String message2;
                if (((ProcessInfo) obj3).requiresLicenseCheck()) {
                    obj4 = a3.get();
                    message2 = "monitorLicenseKey.get()";
                } else {
                    obj4 = a4.get();
                    message2 = "monitorNoOp.get()";
                }
                Intrinsics.checkNotNullExpressionValue(obj4, message2);
                return (LicenseMonitor) obj4;
            // Same AdMob flag test as case 0, here choosing between the default and the no-op
            // GlobalCallbacks.
            default:
                Intrinsics intrinsics3 = this.module;
                Object obj5 = this.adInitializerStateProvider.get();
                dagger.Lazy a5 = dagger.internal.DoubleCheck.lazy(this.adMobProvider);
                dagger.Lazy a6 = dagger.internal.DoubleCheck.lazy(this.noOpProvider);
                Objects.requireNonNull(intrinsics3);
                Intrinsics.checkNotNullParameter((AdInitializerState) obj5, "adInitializerState");
                Intrinsics.checkNotNullParameter((Object) a5, "defaultGlobalCallbacks");
                Intrinsics.checkNotNullParameter((Object) a6, "noOpGlobalCallbacks");
                // Unlike the other two cases, the chosen value is cast without a null check on it.
                return (GlobalCallbacks) (((AdInitializerState) obj5).isAdMobEnabled() ? a5.get() : a6.get());
        }
    }
}
