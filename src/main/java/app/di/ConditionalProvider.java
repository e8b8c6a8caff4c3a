package app.di;

import ads.AdInitializerState;

import callbacks.GlobalCallbacks;

import factory.AdInitializer;
import factory.AdMobInitializer;
import app.factory.NoopHandler;

import gi.e_2;

import java.util.Objects;

import monitor.LicenseMonitor;

import nm.a_2;

import process.ProcessInfo;

/**
 * Picks one of two implementations on each call from a runtime flag. The field names fit only id
 * 0; other ids put other types in the same slots.
 */
public final class ConditionalProvider implements a_2<Object> {
    public final a_2<NoopHandler> noOpProvider;
    public final e_2 module;
    public final a_2<AdInitializerState> adInitializerStateProvider;
    public final a_2<AdMobInitializer> adMobProvider;
    public final int switchId;

    /**
     * provider2, provider22 and provider23 fill the three slots in that order, whatever the id.
     */
    public ConditionalProvider(e_2 intrinsics, a_2 provider2, a_2 provider22, a_2 provider23, int i) {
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
        // In every case both alternatives are wrapped, but get is called on only the chosen one.
        switch (this.switchId) {
            case 0:
                e_2 intrinsics = this.module;
                Object obj = this.adInitializerStateProvider.get();
                yl.a_2 a = bm.b_2.a(this.adMobProvider);
                yl.a_2 a2 = bm.b_2.a(this.noOpProvider);
                Objects.requireNonNull(intrinsics);
                e_2.i((AdInitializerState) obj, "adInitializerState");
                e_2.i((Object) a, "adMobInitializer");
                e_2.i((Object) a2, "noOpInitializer");
                Object obj2;
                String message;
                // The flag is read on every call, so a change between calls switches the returned
                // initializer.
                if (((AdInitializerState) obj).isAdMobEnabled()) {
                    obj2 = a.get();
                    message = "adMobInitializer.get()";
                } else {
                    obj2 = a2.get();
                    message = "noOpInitializer.get()";
                }
                e_2.h(obj2, message);
                return (AdInitializer) obj2;
            case 1:
                e_2 intrinsics2 = this.module;
                // Here the slots hold other types: the first two are the monitors and the third is
                // the ProcessInfo.
                yl.a_2 a3 = bm.b_2.a(this.adInitializerStateProvider);
                yl.a_2 a4 = bm.b_2.a(this.adMobProvider);
                Object obj3 = this.noOpProvider.get();
                Objects.requireNonNull(intrinsics2);
                e_2.i((Object) a3, "monitorLicenseKey");
                e_2.i((Object) a4, "monitorNoOp");
                e_2.i((ProcessInfo) obj3, "process");
                Object obj4;
                String message2;
                // True selects the license-key monitor; false selects the no-op monitor.
                if (((ProcessInfo) obj3).requiresLicenseCheck()) {
                    obj4 = a3.get();
                    message2 = "monitorLicenseKey.get()";
                } else {
                    obj4 = a4.get();
                    message2 = "monitorNoOp.get()";
                }
                e_2.h(obj4, message2);
                return (LicenseMonitor) obj4;
            default:
                e_2 intrinsics3 = this.module;
                Object obj5 = this.adInitializerStateProvider.get();
                yl.a_2 a5 = bm.b_2.a(this.adMobProvider);
                yl.a_2 a6 = bm.b_2.a(this.noOpProvider);
                Objects.requireNonNull(intrinsics3);
                e_2.i((AdInitializerState) obj5, "adInitializerState");
                e_2.i((Object) a5, "defaultGlobalCallbacks");
                e_2.i((Object) a6, "noOpGlobalCallbacks");
                // Same choice as id 0, for GlobalCallbacks, but with no extra call on the result
                // before the cast.
                return (GlobalCallbacks) (((AdInitializerState) obj5).isAdMobEnabled() ? a5.get() : a6.get());
        }
    }
}
