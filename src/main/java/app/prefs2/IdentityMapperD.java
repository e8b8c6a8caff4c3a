package app.prefs2;

import an.j_2;

import zm.l_2;

/**
 * Stateless function of one argument that returns it unchanged. Reuse INSTANCE.
 */
public final class IdentityMapperD extends j_2 implements l_2 {
    public static final IdentityMapperD INSTANCE = new IdentityMapperD();

    public IdentityMapperD() {
        super(1);
    }

    @Override
    public final Object m(Object it) {
        return it;
    }
}
