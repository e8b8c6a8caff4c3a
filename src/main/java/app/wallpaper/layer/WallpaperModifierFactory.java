/*
 * Turns a layer's three optional modifier values into a WallpaperModifier, or into null when none
 * applies; the class also holds a shared Gson instance created once in its static initializer.
 */
package app.wallpaper.layer;

import telmeto.wallpapers.model.layermodifier.WallpaperLayerModifierBlendMode;

import effects.BlendModeModifier;
import effects.TintModifier;
import effects.WallpaperModifier;
import com.google.gson.Gson;

import app.utils.AppUtilsKt;

public final class WallpaperModifierFactory
{
    public static final Gson gson;
    
    static {
        gson = new Gson();
    }
    
    // A tint color takes precedence over a blend mode; an unknown blend mode code yields no modifier.
    public static final WallpaperModifier fromModifierValues(final Integer tintColor, final String blendMode, final Boolean flatColored) {
        if (tintColor != null) {
            // A null flatColored counts as false, so only Boolean.TRUE passes true to
            // TintModifier.
            return new TintModifier(tintColor, flatColored != null && flatColored);
        }
        if (blendMode != null) {
            final WallpaperLayerModifierBlendMode findBlendModeByCode = AppUtilsKt.findBlendModeByCode(blendMode);
            WallpaperModifier wallpaperModifier;
            if (findBlendModeByCode != null) {
                wallpaperModifier = new BlendModeModifier(findBlendModeByCode);
            }
            else {
                wallpaperModifier = null;
            }
            return wallpaperModifier;
        }
        // Reached when both tintColor and blendMode are null, so flatColored on its own never
        // yields a modifier.
        return null;
    }
}
