package app.taldarex;

import an.j_2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.y_2;

import cancel.SensorRepository;

import convert.ValueConverter;

import log.Logger;

import om.o_2;

import app.preference.AppState;

import app.view.util.ViewExtensionsKt;

/**
 * Each tier count from AppState is mirrored into its own store. Every change is logged with its
 * previous value.
 */
public final class LiveContentTiers implements TaldaRexSource {
    public final y_2<TaldaRexInfo> baseTierStore;
    public final y_2<TaldaRexInfo> bronzeTierStore;
    public final y_2<TaldaRexInfo> silverTierStore;
    public final y_2<TaldaRexInfo> goldTierStore;
    public final y_2<TaldaRexInfo> diamondTierStore;

    /**
     * The value and its tier must be non-null because the log line reads value.tier.label.
     */
    public final void updateTier(y_2<TaldaRexInfo> update, TaldaRexInfo value) {

        gi.e_2.i(update,"$this$updateIfNew");
        // The old value is read before the update so the log can show the old and new values side
        // by side.
        TaldaRexInfo old=update.d();
        ViewExtensionsKt.updateValueIfNew(update,value);
        final TaldaRex taldaRex = value.tier;
        final String logMessage = taldaRex.label + ": " + old + " -> " + value;
        // This log line is written on every call, whatever updateValueIfNew decided.
        Logger.log("[TaldaRex] "+logMessage);
    }


    /**
     * All stores are assigned before any observer is registered. A callback delivered during
     * registration therefore finds its store field set.
     */
    public LiveContentTiers(AppState appState) {
        gi.e_2.i(appState, "appState");
        this.baseTierStore = new y_2<>();
        this.bronzeTierStore = new y_2<>();
        this.silverTierStore = new y_2<>();
        this.goldTierStore = new y_2<>();
        this.diamondTierStore = new y_2<>();
        // Each count must go to the observer of the same tier. A mismatch would publish one tier's
        // count under another tier's LiveData.
        SensorRepository.DefaultImpls.observe(appState.baseWallsCount(), null, false, new BaseTierObserver(), 1, null);
        SensorRepository.DefaultImpls.observe(appState.bronzeWallsCount(), null, false, new BronzeTierObserver(), 1, null);
        SensorRepository.DefaultImpls.observe(appState.silverWallsCount(), null, false, new SilverTierObserver(), 1, null);
        SensorRepository.DefaultImpls.observe(appState.goldWallsCount(), null, false, new GoldTierObserver(), 1, null);
        SensorRepository.DefaultImpls.observe(appState.diamondWallsCount(), null, false, new DiamondTierObserver(), 1, null);
    }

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

    final class BaseTierObserver extends j_2  implements ValueConverter {
        @Override
        public Object convert( Object p1) {
            // The incoming value must be a Number. Its long is narrowed to int, keeping only the
            // low 32 bits, so 4294967301 becomes 5.
            long longValue = ((Number) p1).longValue();
            LiveContentTiers liveContentTiers = LiveContentTiers.this;
            liveContentTiers.updateTier(liveContentTiers.baseTierStore, new TaldaRexInfo(
                    TaldaRex.Base, (int) longValue));
            return o_2.a;
        }

        BaseTierObserver() {
            super(1);
        }
    }

    final class BronzeTierObserver extends j_2  implements ValueConverter {

        @Override
        public Object convert( Object p1) {
            // The count is narrowed from long to int here, the same as for Base.
            long longValue = ((Number) p1).longValue();
            LiveContentTiers liveContentTiers = LiveContentTiers.this;
            liveContentTiers.updateTier(liveContentTiers.bronzeTierStore, new TaldaRexInfo(
                    TaldaRex.Bronze, (int) longValue));
            return o_2.a;
        }

        BronzeTierObserver() {
            super(1);
        }
    }

    final class SilverTierObserver extends j_2  implements ValueConverter {

        @Override
        public Object convert( Object p1) {
            // The count is narrowed from long to int here, the same as for Base.
            long longValue = ((Number) p1).longValue();
            LiveContentTiers liveContentTiers = LiveContentTiers.this;
            liveContentTiers.updateTier(liveContentTiers.silverTierStore, new TaldaRexInfo(
                    TaldaRex.Silver, (int) longValue));
            return o_2.a;
        }

        SilverTierObserver() {
            super(1);
        }
    }

    final class GoldTierObserver extends j_2  implements ValueConverter {

        @Override
        public Object convert( Object p1) {
            // The count is narrowed from long to int here, the same as for Base.
            long longValue = ((Number) p1).longValue();
            LiveContentTiers liveContentTiers = LiveContentTiers.this;
            liveContentTiers.updateTier(liveContentTiers.goldTierStore, new TaldaRexInfo(
                    TaldaRex.Gold, (int) longValue));
            return o_2.a;
        }

        GoldTierObserver() {
            super(1);
        }
    }

    final class DiamondTierObserver extends j_2  implements ValueConverter {

        @Override
        public Object convert( Object p1) {
            // The count is narrowed from long to int here, the same as for Base.
            long longValue = ((Number) p1).longValue();
            LiveContentTiers liveContentTiers = LiveContentTiers.this;
            liveContentTiers.updateTier(liveContentTiers.diamondTierStore, new TaldaRexInfo(
                    TaldaRex.Diamond, (int) longValue));
            return o_2.a;
        }

        DiamondTierObserver() {
            super(1);
        }
    }

}
