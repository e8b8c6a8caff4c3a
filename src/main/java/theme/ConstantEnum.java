package theme;

/**
 * The app theme choice stored by name under pref_theme (default WALLPAPER_BLUR). The order is the
 * one the theme labels follow (AppUtilsKt.getLabel maps by ordinal): stylized, light, dark, system
 * default (battery saver before API 29), wallpaper, dimmed wallpaper, blurred wallpaper.
 */
public enum ConstantEnum {
    APP_STYLIZED,
    LIGHT,
    DARK,
    SYSTEM_DEFAULT,
    WALLPAPER,
    WALLPAPER_DIM,
    WALLPAPER_BLUR
}
