package app.render.scene2;

import android.graphics.ColorFilter;
import android.opengl.Matrix;

import animation.AnimationController;
import app.gl.render.RenderPipeline;
import app.graphics.Session;
import app.render.RenderEvent;
import app.render.scene.WallpaperSize;
import app.render.surface.RenderHost;
import app.zoom.LayerTransform;
import geometry.Point2;
import geometry.Rect2;
import kotlin.jvm.functions.Function0;
import refreshrate.TargetRefreshRateController;
import remix.ItemIndexSource;
import telmeto.render.ui.RenderMode;
import telmeto.wallpapers.model.WallpaperLayerLayoutParams;

/**
 * One layer of a scene as it is drawn: its GL session (and the blurred mirror drawn over it),
 * the part of its texture shown (srcUvRect) and where it lands (destRect), the texture transform
 * its animation controller builds (matrix), and the optional layer transform, image size and
 * positioner that place it. Subclasses draw the session; {@link #render} draws only while the
 * layer is enabled and has a session.
 */
public abstract class RenderItem {
    public final RenderPipeline pipeline;
    public final ItemIndexSource itemSource;
    public final AnimationController animationController;
    /** The part of the scene (uv, 0..1) the layer shows before layout. */
    public final Rect2 uvs;
    public final RenderMode mode;
    public final RenderHost host;
    public final TargetRefreshRateController targetRefreshRateController;
    public final Function0<Boolean> enabledProvider;
    public final RenderPipeline mirrorPipeline;
    public final Function0<Boolean> activeProvider;

    public Session session;
    public Session mirror;
    public final Rect2 srcUvRect = new Rect2(0f, 0f, 1f, 1f);
    public final Rect2 destRect = new Rect2();
    public final float[] matrix = new float[16];
    public LayerTransform layerTransform;
    public WallpaperSize imageSize;
    public LayerPositioner positioner;
    public Point2 lastOffset;
    /** Colour filter of the layer, shared with the layers that inherit its index. */
    public ColorFilter colorFilter;
    /** Whether the last frame drawn asked for another (the layer is still moving). */
    public boolean animating;

    protected RenderItem(RenderPipeline pipeline, ItemIndexSource itemIndexSource, AnimationController animationController,
                         Rect2 uvs, RenderMode mode, RenderHost host, TargetRefreshRateController targetRefreshRateController,
                         Function0<Boolean> enabledProvider, RenderPipeline mirrorPipeline, Function0<Boolean> activeProvider) {
        this.pipeline = pipeline;
        this.itemSource = itemIndexSource;
        this.animationController = animationController;
        this.uvs = uvs;
        this.mode = mode;
        this.host = host;
        this.targetRefreshRateController = targetRefreshRateController;
        this.enabledProvider = enabledProvider;
        this.mirrorPipeline = mirrorPipeline;
        this.activeProvider = activeProvider;
        Matrix.setIdentityM(matrix, 0);
    }

    public ItemIndexSource getItemIndexSource() {
        return itemSource;
    }

    public WallpaperLayerLayoutParams getLayoutParams() {
        return itemSource != null ? itemSource.getLayoutParams() : null;
    }

    /** Whether the layer is drawn at all (its enabled setting). */
    public boolean isEnabled() {
        return enabledProvider == null || Boolean.TRUE.equals(enabledProvider.invoke());
    }

    /** Whether the layer moves on its own now (animations on); a still layer is not animated. */
    public boolean isActive() {
        return activeProvider == null || Boolean.TRUE.equals(activeProvider.invoke());
    }

    /**
     * Whether the texture transform built by the animation controller applies: only for an
     * animated layer, whose uv window can move past the texture's edges (the texture repeats).
     */
    public boolean useTransform() {
        return animationController != null && isActive() && (itemSource == null || itemSource.isAnimated());
    }

    /**
     * With clipped set, cuts destRect down to displayFrame and srcUvRect by the same proportion,
     * so nothing is drawn outside the frame.
     */
    public void updateClip(boolean clipped, Rect2 displayFrame) {
        if (!clipped) {
            return;
        }
        float width = destRect.width();
        float height = destRect.height();
        if (width <= 0f || height <= 0f) {
            return;
        }
        float left = Math.max(destRect.left, displayFrame.left);
        float top = Math.max(destRect.top, displayFrame.top);
        float right = Math.min(destRect.right, displayFrame.right);
        float bottom = Math.min(destRect.bottom, displayFrame.bottom);
        if (left >= right || top >= bottom) {
            destRect.setEmpty();
            return;
        }
        float uvWidth = srcUvRect.width();
        float uvHeight = srcUvRect.height();
        srcUvRect.set(
                srcUvRect.left + (left - destRect.left) / width * uvWidth,
                srcUvRect.top + (top - destRect.top) / height * uvHeight,
                srcUvRect.right - (destRect.right - right) / width * uvWidth,
                srcUvRect.bottom - (destRect.bottom - bottom) / height * uvHeight);
        destRect.set(left, top, right, bottom);
    }

    /**
     * Draws the layer when it is enabled and has a session; returns whether it asks for another
     * frame (it is still animating).
     */
    public boolean render(Rect2 displayFrame, float[] ndc, RenderEvent event) {
        animating = session != null && isEnabled() && draw(displayFrame, ndc, event);
        return animating;
    }

    /** Draws the session into displayFrame; ndc is the frame's normalized-device matrix. */
    public abstract boolean draw(Rect2 displayFrame, float[] ndc, RenderEvent event);

    /** Destroys the session and the mirror (render thread). */
    public void release() {
        if (session != null) {
            session.destroy();
            session = null;
        }
        if (mirror != null) {
            mirror.destroy();
            mirror = null;
        }
    }
}
