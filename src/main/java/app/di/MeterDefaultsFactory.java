package app.di;

import solmenix.DefaultSolmeNixConstants;

public final class MeterDefaultsFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final MeterDefaultsFactory INSTANCE = new MeterDefaultsFactory();

    public MeterDefaultsFactory() {
        super(0);
    }

    @Override
    public final DefaultSolmeNixConstants invoke() {
        // Builds a new instance on each call. The shared INSTANCE keeps no state between calls.
        return new DefaultSolmeNixConstants(null, 0.0d, null, 0.0d, null, 0.0d, 63);
    }
}
