package telmeto.remoteconfig;

import om.o_2;

import sm.d_2;

public interface ConfigFetcher {

    /**
     * Fetches configuration; PresetConfigFetcher completes at once without using the continuation.
     */
    Object fetch(d_2<? super o_2> continuation);
}
