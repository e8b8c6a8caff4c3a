package app.prefs2;

import an.j_2;

import zm.l_2;

/**
 * Single-argument function that returns its input unchanged. One shared INSTANCE is enough.
 */
public final class IdentityMapperA extends j_2 implements l_2 {
    public static final IdentityMapperA INSTANCE = new IdentityMapperA();

    public IdentityMapperA() {
        super(1);
    }

    @Override
    public final Object m(Object it) {
        return it;
    }
}
