/*
 * Supplies an object through get(), and the constructor used decides which of two builds runs.
 * Constructor arguments are kept as Object in b and c and cast back on each call.
 */
package pj;

import android.content.Context;

import java.util.Objects;

import yj.u_2;

public final class c_2 implements fl.b_2 {
    /**
     * Selects the branch in get(): the (owner, context) constructor sets 0, the (source,
     * component) constructor sets 1.
     */
    public final int a;
    public final Object b;
    public final Object c;

    public c_2(d_2 owner, Context context) {
        this.a = 0;
        this.b = owner;
        this.c = context;
    }

    public c_2(yj.i_2 source, yj.c_2 component) {
        this.a = 1;
        this.b = source;
        this.c = component;
    }

    @Override
    public final Object get() {
        switch (this.a) {
            case 0:
                d_2 owner = (d_2) this.b;
                Context context = (Context) this.c;
                // Builds a new kl.a_2 on every call from the stored context, owner.e() and
                // owner.d.a(sk.c_2.class).
                return new kl.a_2(context, owner.e(), owner.d.a(sk.c_2.class));
            default:
                yj.i_2 source = (yj.i_2) this.b;
                yj.c_2 component = (yj.c_2) this.c;
                int flags = yj.i_2.g;
                // A null source throws here, before component.e.a is reached.
                Objects.requireNonNull(source);
                return component.e.a(new u_2(component, source));
        }
    }
}
