package telmeto.wallpapers.model;

import android.view.Gravity;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;

/**
 * Where a layer sits in its remix's scene. The layer's picture covers sceneWidthRatio x
 * sceneHeightRatio of the full scene, with its top-left corner at (xRatio, yRatio) of the scene;
 * so a layer picture of w x h pixels implies a full scene of w / sceneWidthRatio x
 * h / sceneHeightRatio pixels. gravity (such as "bottom|center_horizontal"), when set, places the
 * layer on the screen instead of its position.
 */
public class WallpaperLayerLayoutParams implements Serializable {
    public final double sceneWidthRatio;
    public final double sceneHeightRatio;
    public final double xRatio;
    public final double yRatio;
    public final String gravity;

    public WallpaperLayerLayoutParams(double sceneWidthRatio, double sceneHeightRatio, double xRatio, double yRatio, String gravity) {
        this.sceneWidthRatio = sceneWidthRatio;
        this.sceneHeightRatio = sceneHeightRatio;
        this.xRatio = xRatio;
        this.yRatio = yRatio;
        this.gravity = gravity;
    }

    public double getSceneWidthRatio() {
        return sceneWidthRatio;
    }

    public double getSceneHeightRatio() {
        return sceneHeightRatio;
    }

    public String getGravity() {
        return gravity;
    }

    /** Size of the full scene in pixels for a layer picture of width x height. */
    public Pair<Integer, Integer> getFullSceneDimensions(int width, int height) {
        int sceneWidth = sceneWidthRatio > 0 ? (int) Math.round(width / sceneWidthRatio) : width;
        int sceneHeight = sceneHeightRatio > 0 ? (int) Math.round(height / sceneHeightRatio) : height;
        return new Pair<>(sceneWidth, sceneHeight);
    }

    /** The layer's top-left corner in full-scene pixels, for a layer picture of width x height. */
    public Pair<Integer, Integer> getXY(int width, int height) {
        Pair<Integer, Integer> scene = getFullSceneDimensions(width, height);
        return new Pair<>((int) Math.round(xRatio * scene.getFirst()), (int) Math.round(yRatio * scene.getSecond()));
    }

    /** gravity as android.view.Gravity flags; null when unset or not understood. */
    public Integer getGravityInt() {
        if (gravity == null || gravity.trim().isEmpty()) {
            return null;
        }
        int flags = 0;
        for (String part : gravity.split("\\|")) {
            switch (part.trim().toLowerCase(Locale.ROOT)) {
                case "top": flags |= Gravity.TOP; break;
                case "bottom": flags |= Gravity.BOTTOM; break;
                case "left": case "start": flags |= Gravity.LEFT; break;
                case "right": case "end": flags |= Gravity.RIGHT; break;
                case "center": flags |= Gravity.CENTER; break;
                case "center_horizontal": flags |= Gravity.CENTER_HORIZONTAL; break;
                case "center_vertical": flags |= Gravity.CENTER_VERTICAL; break;
                case "fill": flags |= Gravity.FILL; break;
                case "fill_horizontal": flags |= Gravity.FILL_HORIZONTAL; break;
                case "fill_vertical": flags |= Gravity.FILL_VERTICAL; break;
                default: break;
            }
        }
        return flags == 0 ? null : flags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WallpaperLayerLayoutParams)) return false;
        WallpaperLayerLayoutParams that = (WallpaperLayerLayoutParams) o;
        return sceneWidthRatio == that.sceneWidthRatio && sceneHeightRatio == that.sceneHeightRatio
                && xRatio == that.xRatio && yRatio == that.yRatio && Objects.equals(gravity, that.gravity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sceneWidthRatio, sceneHeightRatio, xRatio, yRatio, gravity);
    }

    @Override
    public String toString() {
        return "WallpaperLayerLayoutParams(sceneWidthRatio=" + sceneWidthRatio + ", sceneHeightRatio=" + sceneHeightRatio
                + ", xRatio=" + xRatio + ", yRatio=" + yRatio + ", gravity=" + gravity + ")";
    }
}
