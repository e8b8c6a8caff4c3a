package app.taldarex;

import javax.inject.Provider;

/**
 * One provider instance is shared through InstanceHolder. The state it hands out is not shared.
 */
public final class TaldaRexStateProvider implements Provider<TaldaRexState> {

    public static final class InstanceHolder {

        public static final TaldaRexStateProvider instance = new TaldaRexStateProvider();
    }

    @Override
    public TaldaRexState get() {

        // A new TaldaRexState is built on every call, so two callers never see each other's
        // stores.
        return new TaldaRexState();
    }


}
