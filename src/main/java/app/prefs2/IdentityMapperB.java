/*
 * Stateless function that returns its argument unchanged; SharedPreferenceSource uses its single
 * instance as the primary preference's write mapper.
 */
package app.prefs2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class IdentityMapperB extends Lambda implements Function1 {
    public static final IdentityMapperB INSTANCE = new IdentityMapperB();

    public IdentityMapperB() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
