package action.types;

import java.util.Locale;

/** Parses catalogue alignment names. */
public final class AlignmentKt {
    private AlignmentKt() {
    }

    /** Case-insensitive name match; an unknown name gives CENTER. */
    public static Alignment asAlignment(String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        for (Alignment a : Alignment.values()) {
            if (a.name().equals(name.toUpperCase(Locale.ROOT))) {
                return a;
            }
        }
        return Alignment.CENTER;
    }
}
