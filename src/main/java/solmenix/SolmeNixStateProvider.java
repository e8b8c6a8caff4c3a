package solmenix;

import javax.inject.Provider;

/**
 * Every get call returns a new inert DefaultSolmeNixState; instances are not shared.
 */
public final class SolmeNixStateProvider implements Provider {

    public static final class SingletonHolder {
        public static final SolmeNixStateProvider INSTANCE = new SolmeNixStateProvider();
    }

    @Override
    public final Object get() {
        return new DefaultSolmeNixState();
    }
}
