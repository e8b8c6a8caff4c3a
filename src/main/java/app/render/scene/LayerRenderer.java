/*
 * Draws one wallpaper layer per frame by branching on the kind of session it holds: solid color,
 * bitmap or video texture, texture or image quad, or dual-texture quad. Every textured kind first
 * runs the same pipeline: the layer transform, fitToLayout to crop the source UVs and destination
 * rect against the layout params, the animation controller, applyPosition for drag, override or
 * gravity offsets, and then clipping. The srcUvRect, destRect and matrix fields carry results from
 * one step to the next and are read by the draw calls, so the steps must stay in this order. An
 * optional mirror session is then drawn with the same geometry. draw returns true only when the
 * animation controller reported true.
 */
package app.render.scene;

import telmeto.render.ui.RenderMode;
import telmeto.wallpapers.model.WallpaperLayerLayoutParams;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.opengl.Matrix;
import android.os.Build;
import android.view.Gravity;

import animation.AnimationController;
import animation.SpeedDragAnimationController;
import app.gl.render.DualTextureQuad;
import app.gl.render.GlFactory;
import app.gl.render.ImageQuad;
import app.gl.render.RenderPipeline;
import app.gl.render.SolidShape;
import app.gl.render.TextureQuad;
import app.gl.render.VideoLayer;
import app.graphics.Session;
import app.graphics.SizedSurface;
import app.render.RenderEvent;
import app.render.RenderItemParams;
import app.render.scene2.LayerPositioner;
import app.render.scene2.RenderItem;
import graphics.RectTransforms;
import app.zoom.LayerTransform;
import effects.TintModifier;
import effects.WallpaperModifier;
import geometry.Point2;
import geometry.Rect2;
import app.render.surface.RenderHost;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import remix.ItemIndexSource;
import logging.Logger;
import refreshrate.TargetRefreshRateController;
import sensor.rotation.RotationScaleInfo;

public final class LayerRenderer extends RenderItem {
    public LayerRenderer(RenderPipeline pipeline, ItemIndexSource itemIndexSource, AnimationController animationController, Rect2 uvs, GlFactory glFactory, RenderMode mode, RenderHost host, TargetRefreshRateController targetRefreshRateController, Function0<Boolean> enabledProvider, RenderPipeline mirrorPipeline, Function0<Boolean> activeProvider) {
        super(pipeline, itemIndexSource, animationController, uvs, mode, host, targetRefreshRateController, enabledProvider, mirrorPipeline, activeProvider);
        float[] identity = new float[16];
        Matrix.setIdentityM(identity, 0);
    }

    public final WallpaperModifier getEffect() {
        // The modifier is fetched from the item source on every call; the result is null when no
        // item source is set.
        ItemIndexSource itemIndexSource = this.itemSource;
        return itemIndexSource != null ? itemIndexSource.getModifier() : null;
    }

    @Override // app.render.scene2.RenderItem
    public boolean draw(Rect2 displayFrame, float[] ndc, RenderEvent renderEvent) {
        RenderItemParams renderItemParams = (RenderItemParams) renderEvent;
        // Builds mvp = projection × model. Multiplying by the freshly reset identity copies
        // modelMatrix into mvpMatrix, and projection is then applied on the left. The clone is
        // needed because Matrix.multiplyMM leaves the result undefined when the output array
        // overlaps an input.
        Matrix.setIdentityM(renderItemParams.identityMatrix, 0);
        Matrix.multiplyMM(renderItemParams.mvpMatrix, 0, renderItemParams.modelMatrix, 0, renderItemParams.identityMatrix, 0);
        float[] mvpMatrix = renderItemParams.mvpMatrix;
        Matrix.multiplyMM(mvpMatrix, 0, renderItemParams.projectionMatrix, 0, mvpMatrix.clone(), 0);
        float[] clone = renderItemParams.mvpMatrix.clone();
        Session session = this.session;
        // Solid color layers skip the transform and layout pipeline and always return false at the
        // end. A non-null color in the params replaces the drawable's color before it is drawn.
        if (session instanceof SolidShape.SolidColorDrawable) {
            Number number = renderItemParams.color;
            if (number != null) {
                ((SolidShape.SolidColorDrawable) this.session).color = number.intValue();
            }
            ((SolidShape.SolidColorDrawable) this.session).draw(ndc, renderItemParams.scale, false);
        } else {
            if (session instanceof TextureQuad.BitmapTexture) {
                TextureQuad.BitmapTexture bitmapTexture = (TextureQuad.BitmapTexture) session;
                // drawTransform fills srcUvRect, destRect and matrix, which the draw calls below
                // read. It returns the animation controller's result, or null when there is no
                // controller.
                Boolean drawTransform = drawTransform(renderItemParams, displayFrame, bitmapTexture, bitmapTexture.label);
                // The main layer is faded by alpha × scale. The mirror below is drawn with scale ×
                // textureScale and does not use alpha.
                bitmapTexture.draw(renderItemParams.mvpMatrix, this.srcUvRect, this.destRect, renderItemParams.alpha * renderItemParams.scale, this.matrix, useTransform());
                Session mirror = this.mirror;
                TextureQuad.BitmapTexture mirrorTexture = mirror instanceof TextureQuad.BitmapTexture ? (TextureQuad.BitmapTexture) mirror : null;
                if (mirrorTexture != null) {
                    mirrorTexture.draw(renderItemParams.mvpMatrix, this.srcUvRect, this.destRect, renderItemParams.scale * renderItemParams.textureScale, this.matrix, useTransform());
                }
                // Comparing against Boolean.TRUE turns a null result, meaning no controller, into
                // false.
                return Intrinsics.areEqual(drawTransform, Boolean.TRUE);
            }
            // Video layers repeat drawTransform's steps inline, take their size from the video
            // dimensions, and also map drag speed to a playback speed.
            if (session instanceof VideoLayer.VideoTexture) {
                VideoLayer.VideoTexture videoTexture = (VideoLayer.VideoTexture) session;
                Rect2 uvs = this.uvs;
                LayerTransform layerTransform = this.layerTransform;
                if (layerTransform != null) {
                    double timestamp = renderItemParams.timestamp;
                    RotationScaleInfo rotationScaleInfo = renderItemParams.rotationScale;
                    double deltaTime = renderItemParams.deltaTime;
                    boolean flipX = renderItemParams.flipX;
                    boolean flipY = renderItemParams.flipY;
                    ItemIndexSource itemIndexSource = this.itemSource;
                    // Without an item source, the motion factor is 1 and fixed motion is off.
                    float motionFactor = itemIndexSource != null ? itemIndexSource.getMotionFactor() : 1.0f;
                    ItemIndexSource itemIndexSource2 = this.itemSource;
                    boolean fixedMotion = itemIndexSource2 != null ? itemIndexSource2.hasFixedMotion() : false;
                    boolean clipped = renderItemParams.clipped;
                    ItemIndexSource itemIndexSource3 = this.itemSource;
                    // Here the last argument is true only for a draggable source or an override
                    // offset. drawTransform also counts a layout gravity.
                    layerTransform.applyTransform(uvs, displayFrame, timestamp, rotationScaleInfo, deltaTime, flipX, flipY, motionFactor, fixedMotion, clipped, itemIndexSource3 != null && itemIndexSource3.isDraggable() || renderItemParams.overrideOffset != null);
                }
                fitToLayout(displayFrame, videoTexture.label);
                Rect2 scaledDest = RectTransforms.scaleToSize(this.destRect, displayFrame.width(), displayFrame.height());
                Matrix.setIdentityM(this.matrix, 0);
                AnimationController animationController = this.animationController;
                Boolean animated;
                if (animationController != null) {
                    Rect2 uvsRect = this.uvs;
                    Rect2 srcUvRect = this.srcUvRect;
                    float[] matrix = this.matrix;
                    int videoWidth = videoTexture.videoWidth;
                    int videoHeight = videoTexture.videoHeight;
                    ItemIndexSource itemIndexSource4 = this.itemSource;
                    // With no item source, the controller is told the layer is animated.
                    animated = animationController.update(renderItemParams, displayFrame, scaledDest, uvsRect, srcUvRect, matrix, videoWidth, videoHeight, itemIndexSource4 != null ? itemIndexSource4.isAnimated() : true);
                } else {
                    animated = null;
                }
                AnimationController animationController2 = this.animationController;
                SpeedDragAnimationController speedDragAnimationController = animationController2 instanceof SpeedDragAnimationController ? (SpeedDragAnimationController) animationController2 : null;
                if (speedDragAnimationController != null) {
                    float speed = speedDragAnimationController.dragSpeed;
                    // Maps the drag speed to one of a few fixed playback speeds
                    float playbackSpeed = 0.0f;
                    // Speeds in [0, 0.24] give 0. The later bands are tested in order, so a shared
                    // boundary such as 0.6 falls into the earlier band (0.4). A value that matches
                    // no band, including negatives, NaN and anything above 1.6, gives 2.0.
                    // Example: a speed of 1.3 gives 1.5.
                    if (!(speed >= 0.0f) || !(speed <= 0.24f)) {
                        if (speed >= 0.25f && speed <= 0.6f) {
                            playbackSpeed = 0.4f;
                        } else if (speed >= 0.6f && speed <= 0.9f) {
                            playbackSpeed = 0.75f;
                        } else if (speed >= 0.9f && speed <= 1.1f) {
                            playbackSpeed = 1.0f;
                        } else if (speed >= 1.1f && speed <= 1.6f) {
                            playbackSpeed = 1.5f;
                        } else {
                            playbackSpeed = 2.0f;
                        }
                    }
                    // A new speed is applied only when it differs from the current one and more
                    // than 700 ms have passed since the last change, so a fluctuating drag speed
                    // can't reset the player on every frame.
                    if (playbackSpeed != videoTexture.playbackSpeed && System.currentTimeMillis() - videoTexture.speedChangedAt > 700) {
                        Logger.log("[special] playbackSpeed=" + playbackSpeed + ", speed=" + speed);
                        // MediaPlayer.setPlaybackParams is available only from API 23. On older
                        // devices the speed is still recorded below, so the same value is not
                        // retried on every frame.
                        if (Build.VERSION.SDK_INT >= 23) {
                            MediaPlayer mediaPlayer = videoTexture.player;
                            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playbackSpeed));
                        }
                        videoTexture.playbackSpeed = playbackSpeed;
                        videoTexture.speedChangedAt = System.currentTimeMillis();
                    }
                }
                applyPosition(renderItemParams, displayFrame, videoTexture, scaledDest);
                // Clipping is updated after positioning, using the final rects.
                updateClip(renderItemParams.clipped, displayFrame);
                videoTexture.draw(renderItemParams.mvpMatrix, this.srcUvRect, this.destRect, renderItemParams.alpha * renderItemParams.scale, this.matrix, useTransform());
                Session mirror = this.mirror;
                // A video layer's mirror is drawn only when that mirror is a bitmap texture.
                TextureQuad.BitmapTexture mirrorTexture = mirror instanceof TextureQuad.BitmapTexture ? (TextureQuad.BitmapTexture) mirror : null;
                if (mirrorTexture != null) {
                    mirrorTexture.draw(renderItemParams.mvpMatrix, this.srcUvRect, this.destRect, renderItemParams.scale * renderItemParams.textureScale, this.matrix, useTransform());
                }
                return Intrinsics.areEqual(animated, Boolean.TRUE);
            }
            if (session instanceof TextureQuad.Drawable) {
                TextureQuad.Drawable quad = (TextureQuad.Drawable) session;
                Boolean drawTransform = drawTransform(renderItemParams, displayFrame, quad, quad.label);
                WallpaperModifier effect = getEffect();
                TintModifier tintModifier = effect instanceof TintModifier ? (TintModifier) effect : null;
                // Without a TintModifier, -1 is passed as the tint color.
                quad.draw(renderItemParams.mvpMatrix, this.srcUvRect, this.destRect, renderItemParams.alpha * renderItemParams.scale, this.matrix, useTransform(), tintModifier != null ? tintModifier.color : -1);
                Session mirror = this.mirror;
                TextureQuad.Drawable mirrorQuad = mirror instanceof TextureQuad.Drawable ? (TextureQuad.Drawable) mirror : null;
                if (mirrorQuad != null) {
                    float mirrorScale = renderItemParams.scale * renderItemParams.textureScale;
                    WallpaperModifier mirrorEffect = getEffect();
                    TintModifier mirrorTint = mirrorEffect instanceof TintModifier ? (TintModifier) mirrorEffect : null;
                    mirrorQuad.draw(renderItemParams.mvpMatrix, this.srcUvRect, this.destRect, mirrorScale, this.matrix, useTransform(), mirrorTint != null ? mirrorTint.color : -1);
                }
                return Intrinsics.areEqual(drawTransform, Boolean.TRUE);
            }
            if (session instanceof ImageQuad.Drawable) {
                ImageQuad.Drawable quad = (ImageQuad.Drawable) session;
                Boolean drawTransform = drawTransform(renderItemParams, displayFrame, quad, quad.label);
                WallpaperModifier effect = getEffect();
                TintModifier tintModifier = effect instanceof TintModifier ? (TintModifier) effect : null;
                quad.draw(renderItemParams.mvpMatrix, this.srcUvRect, this.destRect, renderItemParams.alpha * renderItemParams.scale, this.matrix, useTransform(), tintModifier != null ? tintModifier.color : -1);
                Session mirror = this.mirror;
                ImageQuad.Drawable mirrorQuad = mirror instanceof ImageQuad.Drawable ? (ImageQuad.Drawable) mirror : null;
                if (mirrorQuad != null) {
                    float mirrorScale = renderItemParams.scale * renderItemParams.textureScale;
                    WallpaperModifier mirrorEffect = getEffect();
                    TintModifier mirrorTint = mirrorEffect instanceof TintModifier ? (TintModifier) mirrorEffect : null;
                    mirrorQuad.draw(renderItemParams.mvpMatrix, this.srcUvRect, this.destRect, mirrorScale, this.matrix, useTransform(), mirrorTint != null ? mirrorTint.color : -1);
                }
                return Intrinsics.areEqual(drawTransform, Boolean.TRUE);
            }
            if (session instanceof DualTextureQuad.DualTextureDrawable) {
                DualTextureQuad.DualTextureDrawable dualTextureDrawable = (DualTextureQuad.DualTextureDrawable) session;
                Boolean drawTransform = drawTransform(renderItemParams, displayFrame, dualTextureDrawable, dualTextureDrawable.label);
                DualTextureQuad.DualTextureDrawable.draw(dualTextureDrawable, renderItemParams.mvpMatrix, this.srcUvRect, this.destRect, renderItemParams.alpha * renderItemParams.scale, useTransform(), this.matrix, null, 64);
                Session mirror = this.mirror;
                DualTextureQuad.DualTextureDrawable mirrorDrawable = mirror instanceof DualTextureQuad.DualTextureDrawable ? (DualTextureQuad.DualTextureDrawable) mirror : null;
                if (mirrorDrawable != null) {
                    DualTextureQuad.DualTextureDrawable.draw(mirrorDrawable, renderItemParams.mvpMatrix, this.srcUvRect, this.destRect, renderItemParams.scale * renderItemParams.textureScale, useTransform(), this.matrix, null, 64);
                }
                return Intrinsics.areEqual(drawTransform, Boolean.TRUE);
            }
        }
        // Reached by solid color layers and by any session type not matched above.
        return false;
    }

    /**
     * Runs the shared per-frame layout steps for a sized surface and returns the animation
     * controller's result, or null when there is no controller. Order matters: fitToLayout writes
     * destRect and srcUvRect, scaledDest is derived from that destRect, the controller may then
     * adjust the UVs and the matrix, and applyPosition reads the resulting rects to place the
     * layer.
     */
    public final Boolean drawTransform(RenderItemParams rPresets, Rect2 displayFrame, SizedSurface texture, String label) {
        Rect2 uvs = this.uvs;
        LayerTransform layerTransform = this.layerTransform;
        if (layerTransform != null) {
            double timestamp = rPresets.timestamp;
            RotationScaleInfo rotationScaleInfo = rPresets.rotationScale;
            double deltaTime = rPresets.deltaTime;
            boolean flipX = rPresets.flipX;
            boolean flipY = rPresets.flipY;
            ItemIndexSource itemIndexSource = this.itemSource;
            float motionFactor = itemIndexSource != null ? itemIndexSource.getMotionFactor() : 1.0f;
            ItemIndexSource itemIndexSource2 = this.itemSource;
            boolean fixedMotion = itemIndexSource2 != null ? itemIndexSource2.hasFixedMotion() : false;
            boolean clipped = rPresets.clipped;
            ItemIndexSource itemIndexSource3 = this.itemSource;
            boolean positioned;
            // The transform is told the layer is positioned when its source is draggable, when an
            // override offset is given, or when the layout params have a gravity.
            if ((itemIndexSource3 == null || !itemIndexSource3.isDraggable()) && rPresets.overrideOffset == null) {
                WallpaperLayerLayoutParams layoutParams = getLayoutParams();
                if ((layoutParams != null ? layoutParams.getGravity() : null) == null) {
                    positioned = false;
                } else {
                    positioned = true;
                }
            } else {
                positioned = true;
            }
            layerTransform.applyTransform(uvs, displayFrame, timestamp, rotationScaleInfo, deltaTime, flipX, flipY, motionFactor, fixedMotion, clipped, positioned);
        }
        fitToLayout(displayFrame, label);
        Rect2 scaledDest = RectTransforms.scaleToSize(this.destRect, displayFrame.width(), displayFrame.height());
        // The matrix is reset on every frame so the controller starts from identity instead of the
        // previous frame's transform.
        Matrix.setIdentityM(this.matrix, 0);
        AnimationController animationController = this.animationController;
        Boolean animated;
        if (animationController != null) {
            Rect2 uvsRect = this.uvs;
            Rect2 srcUvRect = this.srcUvRect;
            float[] matrix = this.matrix;
            int width = texture.getWidth();
            int height = texture.getHeight();
            ItemIndexSource itemIndexSource = this.itemSource;
            // The texture size here comes from the surface; with no item source, the layer counts
            // as animated.
            animated = animationController.update(rPresets, displayFrame, scaledDest, uvsRect, srcUvRect, matrix, width, height, itemIndexSource != null ? itemIndexSource.isAnimated() : true);
        } else {
            animated = null;
        }
        applyPosition(rPresets, displayFrame, texture, scaledDest);
        updateClip(rPresets.clipped, displayFrame);
        return animated;
    }

    /**
     * Crops the layer against the visible part of its scene. The scene size comes from the layout
     * params for the image size, and the visible window is uvs scaled into scene pixels.
     * Horizontally, the layer spans x to x + sceneWidthRatio × sceneWidth, and the vertical span
     * is built the same way. At each edge, a layer that extends past the window has its texture UV
     * trimmed and its destination edge pinned. A layer that ends inside the window keeps the full
     * UV, and its destination edge moves proportionally.
     */
    public final void fitToLayout(Rect2 destination, String label) {
        WallpaperSize layerImageSize = this.imageSize;
        WallpaperLayerLayoutParams layoutParams = getLayoutParams();
        if (layerImageSize != null && layoutParams != null) {
            Rect2 uvs = this.uvs;
            Rect2 uvsResult = this.srcUvRect;
            Rect2 destinationResult = this.destRect;
            Pair fullSceneDimensions = layoutParams.getFullSceneDimensions(layerImageSize.width, layerImageSize.height);
            int sceneWidth = ((Number) fullSceneDimensions.getFirst()).intValue();
            int sceneHeight = ((Number) fullSceneDimensions.getSecond()).intValue();
            float sceneWidthF = sceneWidth;
            float uvLeft = uvs.left * sceneWidthF;
            float sceneHeightF = sceneHeight;
            float uvTop = uvs.top * sceneHeightF;
            float uvRight = sceneWidthF * uvs.right;
            float uvBottom = sceneHeightF * uvs.bottom;
            Pair xY = layoutParams.getXY(layerImageSize.width, layerImageSize.height);
            int x = ((Number) xY.getFirst()).intValue();
            int y = ((Number) xY.getSecond()).intValue();
            double sceneLeft = x;
            double sceneRight = layoutParams.getSceneWidthRatio() * sceneWidth + sceneLeft;
            double sceneTop = y;
            double sceneBottom = layoutParams.getSceneHeightRatio() * sceneHeight + sceneTop;
            double uvLeftD = uvLeft;
            // The window edge is rounded before comparison, so a sub-pixel mismatch still counts
            // as aligned and uses the full edge.
            if (x == (int) (float) Math.rint(uvLeftD)) {
                uvsResult.left = 0.0f;
                destinationResult.left = destination.left;
            } else {
                float xF = x;
                float resultLeft;
                if (xF < uvLeft) {
                    // The layer starts left of the window, so the hidden part becomes the UV left.
                    // Example: scene width 1000 and uvs 0.2 to 0.8 give a window of 200 to 800.
                    // With x 100 and width ratio 0.5, the layer spans 100 to 600. The UV left is
                    // (200 − 100) / 500 = 0.2, and the destination starts at 0.
                    uvsResult.left = (float) ((uvLeft - xF) / (sceneRight - sceneLeft));
                    resultLeft = 0.0f;
                } else {
                    uvsResult.left = 0.0f;
                    float uvWidth = uvRight - uvLeft;
                    float destinationRight = destination.right;
                    // The layer starts inside the window; this expression reduces to right × (x −
                    // uvLeft) / windowWidth. With the window above, x 350 and destination.right
                    // 1200 give 1200 × 150 / 600 = 300.
                    resultLeft = destinationRight - (1.0f - (uvWidth - (uvRight - xF)) / uvWidth) * destinationRight;
                }
                destinationResult.left = resultLeft;
            }
            double uvRightD = uvRight;
            float resultRight;
            // On the right edge, sceneRight is truncated while the window edge is rounded.
            if ((int) sceneRight == (int) (float) Math.rint(uvRightD)) {
                uvsResult.right = 1.0f;
                resultRight = destination.right;
            } else if (!(sceneRight > uvRightD)) {
                uvsResult.right = 1.0f;
                // The layer ends inside the window, so the destination ends proportionally. In the
                // first example, sceneRight 600 gives 1200 × (600 − 200) / 600 = 800.
                resultRight = (float) (destination.right * ((sceneRight - uvLeftD) / (uvRight - uvLeft)));
            } else {
                // The layer ends past the window. The UV right is the visible part of the layer,
                // measured from x, divided by its full width, and the destination keeps its right
                // edge.
                uvsResult.right = (float) ((uvRight - x) / (sceneRight - sceneLeft));
                resultRight = destination.right;
            }
            destinationResult.right = resultRight;
            double uvTopD = uvTop;
            // Vertical edges follow the same rules as the horizontal ones, scaled by
            // destination.height().
            if (y == (int) (float) Math.rint(uvTopD)) {
                uvsResult.top = 0.0f;
                destinationResult.top = destination.top;
            } else {
                float yF = y;
                if (yF < uvTop) {
                    uvsResult.top = (float) ((uvTop - yF) / (sceneBottom - sceneTop));
                    destinationResult.top = 0.0f;
                } else if (yF > uvTop) {
                    uvsResult.top = 0.0f;
                    float uvHeight = uvBottom - uvTop;
                    destinationResult.top = destination.height() - destination.height() * (1.0f - (uvHeight - (uvBottom - yF)) / uvHeight);
                }
            }
            double uvBottomD = uvBottom;
            if ((int) sceneBottom == (int) (float) Math.rint(uvBottomD)) {
                uvsResult.bottom = 1.0f;
                destinationResult.bottom = destination.bottom;
            } else if (!(sceneBottom > uvBottomD)) {
                if (sceneBottom < uvBottomD) {
                    uvsResult.bottom = 1.0f;
                    destinationResult.bottom = (float) (destination.height() * ((sceneBottom - uvTopD) / (uvBottom - uvTop)));
                }
            } else {
                uvsResult.bottom = (float) ((uvBottom - y) / (sceneBottom - sceneTop));
                destinationResult.bottom = destination.bottom;
            }
            // Insets the vertical UV range slightly when there is room for it
            Rect2 patched = this.srcUvRect;
            double patchedTop = patched.top + 0.001;
            double patchedBottom = patched.bottom - 0.001;
            // For example, a range of 0 to 1 becomes 0.001 to 0.999. A range of 0.002 or less is
            // left unchanged.
            if (patchedTop < patchedBottom) {
                patched.top = (float) patchedTop;
                patched.bottom = (float) patchedBottom;
            }
        } else {
            // Without an image size or layout params, the layer fills the whole destination and
            // samples exactly the given uvs.
            this.destRect.set(destination);
            this.srcUvRect.set(this.uvs);
        }
    }

    /**
     * Places the layer inside destination and reports the final offset to the animation
     * controller. The layer size is the destination size scaled by texture pixels per visible
     * scene pixel, and the starting point is the positioner's initial offset. At most one
     * adjustment then applies: a drag position for a draggable source outside feed preview,
     * otherwise an override offset, otherwise the layout gravity.
     */
    public final void applyPosition(RenderItemParams args, Rect2 destination, SizedSurface surface, Rect2 transformedDestRect) {
        Rect2 uvs = this.uvs;
        int width = surface.getWidth();
        int height = surface.getHeight();
        ItemIndexSource itemIndexSource = this.itemSource;
        WallpaperLayerLayoutParams layoutParams;
        Pair fullSceneDimensions;
        if (itemIndexSource == null || (layoutParams = itemIndexSource.getLayoutParams()) == null
                || (fullSceneDimensions = layoutParams.getFullSceneDimensions(width, height)) == null) {
            // Without layout params, the texture size itself is used as the scene size.
            Integer boxedWidth = width;
            Integer boxedHeight = height;
            fullSceneDimensions = new Pair<>(boxedWidth, boxedHeight);
        }
        int sceneWidth = ((Number) fullSceneDimensions.getFirst()).intValue();
        int sceneHeight = ((Number) fullSceneDimensions.getSecond()).intValue();
        // Example: a texture 500 px wide, uvs width 0.5 and a 1000 px scene give scaleX = 500 /
        // 500 = 1. A 250 px texture gives 0.5 and halves the layer width.
        float scaleX = width / (uvs.width() * sceneWidth);
        float scaleY = height / (uvs.height() * sceneHeight);
        float layerWidth = destination.width() * scaleX;
        float layerHeight = destination.height() * scaleY;
        LayerPositioner positioner = this.positioner;
        Point2 start;
        if (positioner != null) {
            // With no positioner, the layer starts at the origin, and every positioning step below
            // is skipped except passing the drag position to the controller.
            start = positioner.initialOffset(layerWidth, layerHeight, this.srcUvRect, transformedDestRect, destination);
        } else {
            start = new Point2(0.0f, 0.0f);
        }
        Rect2 layerRect = new Rect2(start.x, start.y, start.x + layerWidth, start.y + layerHeight);
        boolean feedPreview = this.mode == RenderMode.FEED_PREVIEW;
        Point2 offset = null;
        Object applied = null;
        ItemIndexSource itemIndexSource2;
        if (!feedPreview && (itemIndexSource2 = this.itemSource) != null && itemIndexSource2.isDraggable()) {
            LayerPositioner positioner2 = this.positioner;
            if (positioner2 != null) {
                Point2 dragPosition = args.dragPosition;
                Rect2 destRect = this.destRect;
                Rect2 srcUvRect = this.srcUvRect;
                if (dragPosition != null) {
                    // The delta is the drag position minus where the layer sits now, so
                    // applyOffset moves the layer to the drag position, and lastOffset keeps that
                    // delta. When no drag position is given, nothing moves.
                    Point2 current = positioner2.currentOffset(layerWidth, layerHeight, srcUvRect, RectTransforms.scaleToSize(destRect, destination.width(), destination.height()), destination);
                    float dx = dragPosition.x - current.x;
                    float dy = dragPosition.y - current.y;
                    positioner2.applyOffset(dx, dy, destRect, srcUvRect, layerWidth, layerHeight, destination, layerRect);
                    offset = new Point2(dx, dy);
                    applied = offset;
                }
                if (applied != null) {
                    this.lastOffset = offset;
                }
            }
            Point2 dragPosition = args.dragPosition;
            if (dragPosition != null) {
                AnimationController animationController = this.animationController;
                if (animationController != null) {
                    // This offset is overwritten at the end whenever a positioner exists, so it
                    // remains only when there is no positioner.
                    animationController.setOffset(new Point2(dragPosition.x, dragPosition.y));
                }
            }
        } else {
            Point2 overrideOffset = args.overrideOffset;
            if (overrideOffset != null) {
                LayerPositioner positioner3 = this.positioner;
                if (positioner3 != null) {
                    positioner3.applyOffset(overrideOffset.x, overrideOffset.y, this.destRect, this.srcUvRect, layerWidth, layerHeight, destination, layerRect);
                }
            } else {
                WallpaperLayerLayoutParams layoutParams1 = getLayoutParams();
                if ((layoutParams1 != null ? layoutParams1.getGravity() : null) != null) {
                    WallpaperLayerLayoutParams layoutParams2 = getLayoutParams();
                    if (layoutParams2 != null) {
                        Number gravityInt = layoutParams2.getGravityInt();
                        if (gravityInt != null) {
                            int gravity = gravityInt.intValue();
                            LayerPositioner positioner4 = this.positioner;
                            if (positioner4 != null) {
                                Rect2 destRect = this.destRect;
                                Rect2 srcUvRect = this.srcUvRect;
                                Rect rect = new Rect();
                                // Gravity.apply places a layerWidth × layerHeight box inside the
                                // destination, truncated to whole pixels, and the offset is that
                                // box's top-left minus the layer's start. Example: CENTER with a
                                // 400 × 300 layer in a 1000 × 1000 destination puts the box at
                                // (300, 350).
                                Gravity.apply(gravity, (int) layerWidth, (int) layerHeight,
                                        new Rect((int) destination.left, (int) destination.top, (int) destination.right, (int) destination.bottom), rect);
                                Rect2 gravityRect = new Rect2(rect.left, rect.top, rect.right, rect.bottom);
                                positioner4.applyOffset(gravityRect.left - layerRect.left, gravityRect.top - layerRect.top, destRect, srcUvRect, layerWidth, layerHeight, destination, layerRect);
                            }
                        }
                    }
                }
            }
        }
        LayerPositioner positioner5 = this.positioner;
        if (positioner5 != null) {
            // The offset sent to the controller is measured again from the updated rects, so it
            // reflects whichever adjustment ran above.
            Point2 current = positioner5.currentOffset(layerWidth, layerHeight, this.srcUvRect, RectTransforms.scaleToSize(this.destRect, destination.width(), destination.height()), destination);
            AnimationController animationController2 = this.animationController;
            if (animationController2 != null) {
                animationController2.setOffset(current);
            }
        }
    }
}
