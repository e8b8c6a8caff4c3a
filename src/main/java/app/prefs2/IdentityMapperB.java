package app.prefs2;

import an.j_2;

import zm.l_2;

/**
 * Stateless single-argument function returning its input as is. Reuse INSTANCE.
 */
public final class IdentityMapperB extends j_2 implements l_2 {
    public static final IdentityMapperB INSTANCE = new IdentityMapperB();

    public IdentityMapperB() {
        super(1);
    }

    @Override
    public final Object m(Object it) {
        return it;
    }
}
