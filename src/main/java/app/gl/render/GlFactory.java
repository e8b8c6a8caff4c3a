package app.gl.render;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Creates the GL drawables of a scene's layers, sharing one compiled program per kind (built on
 * first use): pictures, masked pictures and colours from the pipeline's stages. Every method must
 * be called on the render thread.
 */
public final class GlFactory {
    public final RenderPipeline pipeline;
    public final TextureQuad textureQuad;
    public final DualTextureQuad dualTextureQuad;
    public final SolidShape solidShape;
    public final ImageQuad imageQuad = new ImageQuad();
    public final VideoLayer videoLayer = new VideoLayer();
    private boolean solidShapeReady;

    public GlFactory(RenderPipeline pipeline) {
        this.pipeline = pipeline;
        this.textureQuad = pipeline.secondaryStage;
        this.dualTextureQuad = pipeline.maskStage;
        this.solidShape = pipeline.textureStage;
    }

    /** A plain bitmap layer. */
    public TextureQuad.BitmapTexture bitmapTexture(@NonNull Bitmap bitmap, @Nullable String label) {
        if (!textureQuad.initialized) {
            textureQuad.init();
        }
        return textureQuad.new BitmapTexture(bitmap, label);
    }

    /** A bitmap layer that can be tinted. */
    public ImageQuad.Drawable imageQuad(@NonNull Bitmap bitmap, @Nullable String label) {
        if (!imageQuad.initialized) {
            imageQuad.init();
        }
        return imageQuad.drawable(bitmap, label);
    }

    /** A tintable quad over an existing texture (not owned). */
    public TextureQuad.Drawable textureDrawable(int textureId, int width, int height, @Nullable String label) {
        if (!imageQuad.initialized) {
            imageQuad.init();
        }
        return new TextureQuad.Drawable(imageQuad, textureId, width, height, label);
    }

    /** A masked layer: mask (pre-transformed) and base picture. */
    public DualTextureQuad.DualTextureDrawable dualTexture(@NonNull Bitmap mask, @NonNull Bitmap base, @NonNull String label) {
        if (!dualTextureQuad.initialized) {
            dualTextureQuad.init();
        }
        return dualTextureQuad.new DualTextureDrawable(mask, base, label);
    }

    /** A layer filled with one colour. */
    public SolidShape.SolidColorDrawable solidColor(int color) {
        if (!solidShapeReady) {
            solidShape.init();
            solidShapeReady = true;
        }
        SolidShape.SolidColorDrawable drawable = solidShape.new SolidColorDrawable();
        drawable.setColor(color);
        return drawable;
    }

    /** A looping, muted video layer; onFrame runs when a frame is ready (to request a render). */
    public VideoLayer.VideoTexture video(@NonNull String path, @Nullable String label, @Nullable Runnable onFrame) {
        if (!videoLayer.initialized) {
            videoLayer.init();
        }
        return videoLayer.video(path, label, onFrame);
    }
}
