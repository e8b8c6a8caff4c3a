package action.types;

import java.util.Locale;

/** Parses catalogue side names. */
public final class SideKt {
    private SideKt() {
    }

    /** Case-insensitive name match; an unknown name gives BOTH. */
    public static Side asSide(String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        for (Side s : Side.values()) {
            if (s.name().equals(name.toUpperCase(Locale.ROOT))) {
                return s;
            }
        }
        return Side.BOTH;
    }
}
