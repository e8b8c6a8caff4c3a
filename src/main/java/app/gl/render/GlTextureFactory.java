package app.gl.render;

import android.graphics.Bitmap;

import app.graphics.Session;
import gl.TextureFactory;

/**
 * Creates bitmap textures drawn with the shared TextureQuad program (compiled on first use).
 * Must be used on the render thread.
 */
public final class GlTextureFactory implements TextureFactory {
    private final TextureQuad quad = new TextureQuad();

    @Override
    public Session createTexture(Bitmap bitmap, String label) {
        if (!quad.initialized) {
            quad.init();
        }
        return quad.new BitmapTexture(bitmap, label);
    }
}
