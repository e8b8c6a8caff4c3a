package app.style;

/** The styles of an inline ad: the base (the whole card) and, when set, its call to action. */
public final class StyleSet {
    public final StyleParams base;
    public final StyleParams callToAction;

    public StyleSet(StyleParams base, StyleParams callToAction) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(base, "base");
        this.base = base;
        this.callToAction = callToAction;
    }
}
