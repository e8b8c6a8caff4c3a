package ui.theme;

import com.telmeto.swirlwalls.R;

import theme.ConstantEnum;
import theme.SystemTheme;
import theme.ThemeDescriptor;

/**
 * Maps a theme choice to the style resource the activities apply and to whether it is dark.
 * Dark choices are DARK, WALLPAPER_DIM and WALLPAPER_BLUR; SYSTEM_DEFAULT follows the system.
 */
public final class ThemeResolver {

    private ThemeResolver() {
    }

    /**
     * Resolves the current appearance. {@code darkThemeEnabled} decides only while no theme has
     * been chosen ({@code mode} null); a chosen theme fixes dark or light itself.
     */
    public static ThemeDescriptor resolve(ConstantEnum mode, boolean darkThemeEnabled, SystemTheme systemTheme) {
        if (mode == null) {
            return resolve(darkThemeEnabled ? ConstantEnum.DARK : ConstantEnum.LIGHT, systemTheme);
        }
        return resolve(mode, systemTheme);
    }

    public static ThemeDescriptor resolve(ConstantEnum mode, SystemTheme systemTheme) {
        boolean dark = isDark(mode, systemTheme);
        return new ThemeDescriptor(themeResId(mode, dark), dark, mode);
    }

    public static boolean isDark(ConstantEnum mode, SystemTheme systemTheme) {
        switch (mode) {
            case DARK:
            case WALLPAPER_DIM:
            case WALLPAPER_BLUR:
                return true;
            case SYSTEM_DEFAULT:
                return systemTheme.isDarkMode();
            case APP_STYLIZED:
            case LIGHT:
            case WALLPAPER:
            default:
                return false;
        }
    }

    /** The style of a choice; for SYSTEM_DEFAULT the light or dark one, as {@code dark} says. */
    public static int themeResId(ConstantEnum mode, boolean dark) {
        switch (mode) {
            case APP_STYLIZED:
                return R.style.Theme_SwirlWalls_Stylized;
            case LIGHT:
                return R.style.Theme_SwirlWalls_Light;
            case DARK:
                return R.style.Theme_SwirlWalls_Dark;
            case WALLPAPER:
                return R.style.Theme_SwirlWalls_Wallpaper;
            case WALLPAPER_DIM:
                return R.style.Theme_SwirlWalls_Wallpaper_Dim;
            case WALLPAPER_BLUR:
                return R.style.Theme_SwirlWalls_Wallpaper_Blur;
            case SYSTEM_DEFAULT:
            default:
                return dark ? R.style.Theme_SwirlWalls_Dark : R.style.Theme_SwirlWalls_Light;
        }
    }
}
