/*
 * Mirrors five per-tier wall counts from AppState into five MutableLiveData stores, one per
 * TaldaRex tier, and exposes them through TaldaRexSource. The constructor attaches one observer
 * per count. Each observer turns the incoming number into a TaldaRexInfo for its tier and passes
 * it to updateTier, which writes the store through updateValueIfNew and logs the old and new
 * values.
 */
package app.taldarex;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;



import log.Logger;

import kotlin.Unit;

import app.preference.AppState;

import app.view.util.ViewExtensionsKt;

public final class LiveContentTiers implements TaldaRexSource {
    public final MutableLiveData<TaldaRexInfo> baseTierStore;
    public final MutableLiveData<TaldaRexInfo> bronzeTierStore;
    public final MutableLiveData<TaldaRexInfo> silverTierStore;
    public final MutableLiveData<TaldaRexInfo> goldTierStore;
    public final MutableLiveData<TaldaRexInfo> diamondTierStore;

    /**
     * value must not be null, since its tier is read for the log label. The old value is read
     * before the write so the log can show both, and the log line runs after every write that
     * returns normally, whether or not the value changed.
     */
    public final void updateTier(MutableLiveData<TaldaRexInfo> update, TaldaRexInfo value) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(update,"$this$updateIfNew");
        TaldaRexInfo old=update.getValue();
        ViewExtensionsKt.updateValueIfNew(update,value);
        final TaldaRex taldaRex = value.tier;
        // The line shows the tier label, such as silver, followed by the old and new TaldaRexInfo;
        // before the first update old is null, and string concatenation prints it as null.
        final String logMessage = taldaRex.label + ": " + old + " -> " + value;
        Logger.log("[TaldaRex] "+logMessage);
    }


    public LiveContentTiers(AppState appState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appState, "appState");
        this.baseTierStore = new MutableLiveData<>();
        this.bronzeTierStore = new MutableLiveData<>();
        this.silverTierStore = new MutableLiveData<>();
        this.goldTierStore = new MutableLiveData<>();
        this.diamondTierStore = new MutableLiveData<>();
        // All five stores are assigned before any observer is registered, so an observer that
        // fires during registration finds its store in place.
        appState.baseWallsCount().observe(null, true, new BaseTierObserver());
        appState.bronzeWallsCount().observe(null, true, new BronzeTierObserver());
        appState.silverWallsCount().observe(null, true, new SilverTierObserver());
        appState.goldWallsCount().observe(null, true, new GoldTierObserver());
        appState.diamondWallsCount().observe(null, true, new DiamondTierObserver());
    }

    /**
     * Each getter returns its store typed as LiveData, which offers no public setter, so callers
     * observe through this interface.
     */
    @Override
    public LiveData<TaldaRexInfo> goldTier() {
        return goldTierStore;
    }

    @Override
    public LiveData<TaldaRexInfo> baseTier() {
        return baseTierStore;
    }

    @Override
    public LiveData<TaldaRexInfo> silverTier() {
        return silverTierStore;
    }

    @Override
    public LiveData<TaldaRexInfo> bronzeTier() {
        return bronzeTierStore;
    }

    @Override
    public LiveData<TaldaRexInfo> diamondTier() {
        return diamondTierStore;
    }

    /**
     * The five observers share one shape and differ only in the store and tier they write;
     * super(1) declares a one-argument function.
     */
    final class BaseTierObserver extends Lambda  implements kotlin.jvm.functions.Function1 {
        @Override
        public Object invoke( Object p1) {
            // The count arrives as a Number, is read as a long, then narrowed with an int cast
            // that keeps only the low 32 bits: a count of 4294967297 becomes 1.
            long longValue = ((Number) p1).longValue();
            LiveContentTiers liveContentTiers = LiveContentTiers.this;
            liveContentTiers.updateTier(liveContentTiers.baseTierStore, new TaldaRexInfo(
                    TaldaRex.Base, (int) longValue));
            // Unit.INSTANCE is the result a Function1 returns when it has nothing to give back.
            return Unit.INSTANCE;
        }

        BaseTierObserver() {
            super(1);
        }
    }

    final class BronzeTierObserver extends Lambda  implements kotlin.jvm.functions.Function1 {

        @Override
        public Object invoke( Object p1) {
            long longValue = ((Number) p1).longValue();
            LiveContentTiers liveContentTiers = LiveContentTiers.this;
            liveContentTiers.updateTier(liveContentTiers.bronzeTierStore, new TaldaRexInfo(
                    TaldaRex.Bronze, (int) longValue));
            return Unit.INSTANCE;
        }

        BronzeTierObserver() {
            super(1);
        }
    }

    final class SilverTierObserver extends Lambda  implements kotlin.jvm.functions.Function1 {

        @Override
        public Object invoke( Object p1) {
            long longValue = ((Number) p1).longValue();
            LiveContentTiers liveContentTiers = LiveContentTiers.this;
            liveContentTiers.updateTier(liveContentTiers.silverTierStore, new TaldaRexInfo(
                    TaldaRex.Silver, (int) longValue));
            return Unit.INSTANCE;
        }

        SilverTierObserver() {
            super(1);
        }
    }

    final class GoldTierObserver extends Lambda  implements kotlin.jvm.functions.Function1 {

        @Override
        public Object invoke( Object p1) {
            long longValue = ((Number) p1).longValue();
            LiveContentTiers liveContentTiers = LiveContentTiers.this;
            liveContentTiers.updateTier(liveContentTiers.goldTierStore, new TaldaRexInfo(
                    TaldaRex.Gold, (int) longValue));
            return Unit.INSTANCE;
        }

        GoldTierObserver() {
            super(1);
        }
    }

    final class DiamondTierObserver extends Lambda  implements kotlin.jvm.functions.Function1 {

        @Override
        public Object invoke( Object p1) {
            long longValue = ((Number) p1).longValue();
            LiveContentTiers liveContentTiers = LiveContentTiers.this;
            liveContentTiers.updateTier(liveContentTiers.diamondTierStore, new TaldaRexInfo(
                    TaldaRex.Diamond, (int) longValue));
            return Unit.INSTANCE;
        }

        DiamondTierObserver() {
            super(1);
        }
    }

}
