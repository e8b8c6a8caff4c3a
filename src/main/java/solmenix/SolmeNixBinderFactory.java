package solmenix;

/**
 * Holder.instance shares one factory, but each get() call builds a fresh no-op binder.
 */
public final class SolmeNixBinderFactory implements nm.a_2 {

    public static final class Holder {
        public static final SolmeNixBinderFactory instance = new SolmeNixBinderFactory();
    }

    @Override
    public Object get() {
        return new SolmeNixNoOpBinder();
    }
}
