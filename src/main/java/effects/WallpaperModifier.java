package effects;

import java.io.Serializable;

/** A colour effect applied to one layer of a remix (see TintModifier). */
public abstract class WallpaperModifier implements Serializable {
}
