package app.prefs2;

import an.j_2;

import zm.l_2;

/**
 * Single-argument identity function with no state. The shared INSTANCE suffices.
 */
public final class IdentityMapperC extends j_2 implements l_2 {
    public static final IdentityMapperC INSTANCE = new IdentityMapperC();

    public IdentityMapperC() {
        super(1);
    }

    @Override
    public final Object m(Object it) {
        return it;
    }
}
