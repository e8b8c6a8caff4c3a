/*
 * Provider giving a new no-op binder per get; Holder lazily creates one shared factory.
 */
package solmenix;

public final class SolmeNixBinderFactory implements javax.inject.Provider {

    public static final class Holder {
        public static final SolmeNixBinderFactory instance = new SolmeNixBinderFactory();
    }

    @Override
    public Object get() {
        return new SolmeNixNoOpBinder();
    }
}
