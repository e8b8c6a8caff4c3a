/*
 * Draws a texture, either uploaded from a bitmap or already on the GPU, as a quad that is tinted
 * and faded by an alpha value. ImageQuad holds one shader program and its attribute and uniform
 * handles, which the first Drawable.draw builds on the GL thread. Each Drawable shares that
 * program but keeps its own QuadBuffers. On each draw it fills the quad's corners, sets the
 * matrices, alpha and tint, binds its texture with the chosen wrap mode, and draws two triangles
 * with constant-alpha blending. destroy makes later draws return at once, and it deletes the
 * texture only when the Drawable owns it.
 */
package app.gl.render;

import static android.opengl.GLES20.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import geometry.Rect2;

/**
 * Shader state for drawing a textured quad tinted by a colour: each texel is multiplied by the
 * tint (white, -1, leaves it unchanged), then drawn like TextureQuad (constant-alpha blending).
 */
public final class ImageQuad {
    /**
     * Zero until init builds the program; every Drawable of this ImageQuad draws with it through
     * its quad field.
     */
    public int program;
    /**
     * Attribute and uniform locations looked up by name in init; a name the program lacks gives
     * -1.
     */
    public int positionHandle;
    public int texCoordHandle;
    public int textureHandle;
    public int mvpHandle;
    public int textureMatrixHandle;
    public int alphaHandle;
    public int tintHandle;
    /**
     * Set only when init produced a non-zero program; draw calls init while this is false, so a
     * failed build is tried again on the next draw.
     */
    public boolean initialized;

    /**
     * Multiplies each texel's rgb by uTint.rgb and its alpha by uAlpha; the vertex shader comes
     * from TextureQuad.
     */
    public static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "uniform float uAlpha;\n" +
            "uniform vec4 uTint;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(sTexture, vTextureCoord);\n" +
            "    gl_FragColor = vec4(color.rgb * uTint.rgb, color.a * uAlpha);\n" +
            "}\n";

    /** Builds the program and looks up its handles; needs a current GL context. */
    public void init() {
        program = GlUtil.createProgram(TextureQuad.VERTEX_SHADER, FRAGMENT_SHADER);
        positionHandle = glGetAttribLocation(program, "aPosition");
        texCoordHandle = glGetAttribLocation(program, "aTextureCoord");
        mvpHandle = glGetUniformLocation(program, "uMVPMatrix");
        textureMatrixHandle = glGetUniformLocation(program, "uTexMatrix");
        textureHandle = glGetUniformLocation(program, "sTexture");
        alphaHandle = glGetUniformLocation(program, "uAlpha");
        tintHandle = glGetUniformLocation(program, "uTint");
        GlUtil.checkGlError("ImageQuad.init");
        initialized = program != 0;
    }

    /** A tinted quad of a bitmap uploaded as its own texture (deleted by destroy). */
    public Drawable drawable(@NonNull Bitmap bitmap, @Nullable String label) {
        // Width and height come from the bitmap; ownsTexture is true, so destroy deletes the
        // uploaded texture.
        return new Drawable(this, GlUtil.loadTexture(bitmap), bitmap.getWidth(), bitmap.getHeight(), label, true);
    }

    /** A tinted quad of one texture. */
    public static class Drawable implements Renderable, TextureSurface {
        public final ImageQuad quad;
        public final int textureId;
        public final int width;
        public final int height;
        public final String label;
        /** Whether destroy deletes the texture. */
        public final boolean ownsTexture;
        public boolean valid = true;
        private final QuadBuffers buffers = new QuadBuffers();
        /**
         * Filled once in the constructor and uploaded as the texture transform whenever draw gets
         * null.
         */
        private final float[] identity = new float[16];

        public Drawable(ImageQuad quad, int textureId, int width, int height, String label, boolean ownsTexture) {
            this.quad = quad;
            this.textureId = textureId;
            this.width = width;
            this.height = height;
            this.label = label;
            this.ownsTexture = ownsTexture;
            Matrix.setIdentityM(identity, 0);
        }

        @Override
        public void draw(float[] mvpMatrix, Rect2 sourceQuad, Rect2 dest, float textureAlpha,
                         float[] textureTransform, boolean textureViewWraps) {
            // -1 is 0xFFFFFFFF: each channel is 255, which gives a tint of 1.0, so texels keep
            // their colour.
            draw(mvpMatrix, sourceQuad, dest, textureAlpha, textureTransform, textureViewWraps, -1);
        }

        /**
         * Draws the texture's sourceQuad part onto dest at textureAlpha, tinted by tintColor;
         * textureTransform (identity when null) maps the texture coordinates, and
         * textureViewWraps repeats the texture beyond its edges (for scrolling layers).
         */
        public void draw(@NonNull float[] mvpMatrix, Rect2 sourceQuad, @NonNull Rect2 dest, float textureAlpha,
                         @Nullable float[] textureTransform, boolean textureViewWraps, int tintColor) {
            if (!valid) return;
            if (!quad.initialized) {
                quad.init();
            }
            final float[] transform = textureTransform != null ? textureTransform : identity;
            // Refills this Drawable's own buffers; a null sourceQuad maps the whole texture using
            // TextureQuad's coordinates.
            buffers.fill(sourceQuad, dest);

            glUseProgram(quad.program);
            glUniformMatrix4fv(quad.mvpHandle, 1, false, mvpMatrix, 0);
            glUniformMatrix4fv(quad.textureMatrixHandle, 1, false, transform, 0);
            glEnableVertexAttribArray(quad.positionHandle);
            glVertexAttribPointer(quad.positionHandle, 3, GL_FLOAT, false, TextureQuad.POSITION_STRIDE, buffers.vertexBuffer);
            glEnableVertexAttribArray(quad.texCoordHandle);
            glVertexAttribPointer(quad.texCoordHandle, 2, GL_FLOAT, false, TextureQuad.TEXCOORD_STRIDE, buffers.texCoordBuffer);
            glUniform1f(quad.alphaHandle, textureAlpha);
            // Only the tint's rgb is used, scaled from 0–255 to 0–1; 0xFF808080 gives 128/255 ≈
            // 0.5 per channel and halves each texel's colour. The fourth component is always 1.
            glUniform4f(quad.tintHandle, Color.red(tintColor) / 255f, Color.green(tintColor) / 255f,
                    Color.blue(tintColor) / 255f, 1f);

            glActiveTexture(GL_TEXTURE0);
            glUniform1i(quad.textureHandle, 0);
            glBindTexture(GL_TEXTURE_2D, textureId);
            // Wrap mode is stored on the texture object, so it is set on every draw to match this
            // call rather than an earlier one.
            int wrapMode = textureViewWraps ? GL_REPEAT : GL_CLAMP_TO_EDGE;
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, wrapMode);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, wrapMode);

            glEnable(GL_BLEND);
            // The source factor is the constant textureAlpha and the destination factor is one
            // minus the fragment alpha (texel alpha × textureAlpha). With textureAlpha 0.5 over an
            // opaque texel, half the quad's colour is added and half of what was already drawn is
            // kept.
            glBlendColor(1f, 1f, 1f, textureAlpha);
            glBlendFunc(GL_CONSTANT_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
            glDrawArrays(GL_TRIANGLES, 0, 6);

            glDisableVertexAttribArray(quad.positionHandle);
            glDisableVertexAttribArray(quad.texCoordHandle);
            GlUtil.checkGlError("ImageQuad.draw " + label);
        }

        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public void destroy() {
            // Cleared before the delete so later draws return without binding the deleted id; the
            // shared program is left in place.
            valid = false;
            if (ownsTexture) {
                glDeleteTextures(1, new int[]{textureId}, 0);
                GlUtil.checkGlError("ImageQuad.destroy " + label);
            }
        }
    }
}
