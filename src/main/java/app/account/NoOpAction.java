package app.account;

import an.j_2;

import om.o_2;

import zm.a_2;

/**
 * Does nothing when invoked. The data export item uses it as its handler.
 */
public final class NoOpAction extends j_2 implements a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Object invoke() {
        return o_2.a;
    }

    public NoOpAction() {
        super(0);
    }
}
