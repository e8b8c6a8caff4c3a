package theme;

/**
 * The theme the UI uses now: the style resource applied to activities (before super.onCreate),
 * whether it is a dark theme (for the system bar icon colours), and the theme choice it was
 * resolved from.
 */
public final class ThemeDescriptor {

    private final int themeResId;
    private final boolean dark;
    private final ConstantEnum mode;

    public ThemeDescriptor(int themeResId, boolean dark, ConstantEnum mode) {
        this.themeResId = themeResId;
        this.dark = dark;
        this.mode = mode;
    }

    public ThemeDescriptor(int themeResId, boolean dark) {
        this(themeResId, dark, dark ? ConstantEnum.DARK : ConstantEnum.LIGHT);
    }

    public int getThemeResId() {
        return themeResId;
    }

    /** The same as getThemeResId, under the name the activities read. */
    public int getThemeRes() {
        return themeResId;
    }

    public boolean isDark() {
        return dark;
    }

    /** The theme choice this descriptor was resolved from (SYSTEM_DEFAULT stays SYSTEM_DEFAULT). */
    public ConstantEnum getMode() {
        return mode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThemeDescriptor)) return false;
        ThemeDescriptor that = (ThemeDescriptor) other;
        return themeResId == that.themeResId && dark == that.dark && mode == that.mode;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * themeResId + (dark ? 1 : 0)) + (mode != null ? mode.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ThemeDescriptor(themeResId=" + themeResId + ", isDark=" + dark + ", mode=" + mode + ")";
    }
}
