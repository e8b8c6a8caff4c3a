/*
 * Stateless function that returns its argument unchanged; SharedPreferenceSource uses its single
 * instance as the secondary preference's read mapper.
 */
package app.prefs2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class IdentityMapperC extends Lambda implements Function1 {
    public static final IdentityMapperC INSTANCE = new IdentityMapperC();

    public IdentityMapperC() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it;
    }
}
