/*
 * Draws one quad in which a second bitmap texture is masked by the alpha of a first and faded by a
 * whole-quad alpha. The outer class owns the GL program and its handles, which init fills in while
 * a GL context is current. Each DualTextureDrawable uploads its two bitmaps as textures, and the
 * static draw reads the outer handles through outerQuad, so init must run before any draw. A draw
 * writes texture coordinates and vertices into per-drawable buffers, binds the textures to units 0
 * and 1, sets wrapping and blending, then draws two triangles.
 */
package app.gl.render;

import static android.opengl.GLES20.*;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.graphics.SizedSurface;

import geometry.Rect2;

import java.nio.FloatBuffer;

public final class DualTextureQuad {

    // Byte strides of the position and texture-coordinate attributes.
    public static final int POSITION_STRIDE = 3 * 4;
    public static final int TEXCOORD_STRIDE = 2 * 4;
    /**
     * Full-texture coordinates for the six vertices; these are the same values draw writes for a
     * source quad with left 0, top 0, right 1 and bottom 1.
     */
    public static final float[] QUAD_TEXCOORDS = {0f, 0f, 0f, 1f, 1f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};

    public int program;
    public int positionHandle;
    public int texCoordHandle;
    public int mvpHandle;
    public int textureMatrixHandle;
    public int identityMatrixHandle;
    public int textureHandle0, textureHandle1;
    public int alphaHandle;
    /**
     * Set by init to whether the program handle is nonzero; draw itself does not check it.
     */
    public boolean initialized;

    /**
     * Owns two GL textures and reuses its scratch arrays and direct buffers on every draw,
     * overwriting them from that call's rectangles.
     */
    public final class DualTextureDrawable implements app.gl.render.Renderable, SizedSurface {
        public final FloatBuffer vertexBuffer;
        public final FloatBuffer texCoordBuffer;
        /**
         * Six vertices of x, y, z; the z entries are never written, so they stay 0.
         */
        public final float[] vertexCoords = new float[18];
        public final float[] texCoords = new float[12];
        /**
         * Serves as the fallback texture transform and as the fixed mask transform, so texture 0
         * is always sampled at the raw coordinates.
         */
        public final float[] identityMatrix;
        public final int textureId0, textureId1;
        public final int width, height;
        public final String label;
        /**
         * When false, draw returns before touching any GL state.
         */
        public boolean valid = true;

        /**
         * Draws both textures onto {@code dest}. If bit 0x20 of {@code toIgnoreChanged} is set,
         * {@code textureTransform} is ignored and the identity matrix is used.
         */
        public static void draw(@NonNull DualTextureDrawable drawable,
                                @NonNull float[] mvpMatrix,
                                final Rect2 sourceQuad,
                                final Rect2 dest,
                                final float textureAlpha,
                                boolean textureViewWraps,
                                @Nullable final float[] textureTransform,
                                final float[] roundedCorners,
                                int toIgnoreChanged) {
            // Bit 0x20 discards the caller's transform: flags 0x21 use the identity matrix, while
            // flags 0x01 keep textureTransform.
            final float[] transform = (toIgnoreChanged & 0x20) != 0 ? null : textureTransform;
            if (!drawable.valid) return;
            final float[] mMatrix = transform == null ? drawable.identityMatrix : transform;

            // Uses the outer quad's program, so init must already have run on this GL context.
            glUseProgram(drawable.outerQuad().program);

            glUniformMatrix4fv(drawable.outerQuad().mvpHandle, 1, false, mvpMatrix, 0);
            GlUtil.checkGlError("glUniformMatrix4fv");

            // Copy the texture transformation matrix over.
            glUniformMatrix4fv(drawable.outerQuad().textureMatrixHandle, 1, false, mMatrix, 0);
            GlUtil.checkGlError("glUniformMatrix4fv");

            // Always the identity, so vMaskCoord equals the raw texture coordinate used for
            // texture 0.
            glUniformMatrix4fv(drawable.outerQuad().identityMatrixHandle, 1, false, drawable.identityMatrix, 0);
            GlUtil.checkGlError("glUniformMatrix4fv");

            // Enable and bind the vertex buffer.
            glEnableVertexAttribArray(drawable.outerQuad().positionHandle);
            // Set the vertex position pointer.
            glVertexAttribPointer(drawable.outerQuad().positionHandle, 3, GL_FLOAT, false, POSITION_STRIDE, drawable.vertexBuffer);

            // Set the texture coordinates; the whole texture when no source quad is given.
            if (sourceQuad == null)
                drawable.texCoordBuffer.put(QUAD_TEXCOORDS);
            else {
                final float[] t = drawable.texCoords;
                // Corners follow the vertex order set below; for example left 0.25, top 0, right
                // 0.75, bottom 1 stretches the middle half of the texture, along s, over the whole
                // quad.
                t[0] = t[2] = t[6] = sourceQuad.left;
                t[1] = t[7] = t[11] = sourceQuad.top;
                t[4] = t[8] = t[10] = sourceQuad.right;
                t[3] = t[5] = t[9] = sourceQuad.bottom;
                drawable.texCoordBuffer.put(t);
            }
            // put left the position past the 12 floats, and the attribute pointer reads from the
            // buffer's position, so it is rewound first.
            drawable.texCoordBuffer.position(0);

            // Bind the first texture to unit 0.
            glActiveTexture(GL_TEXTURE0);
            // sTexture0, the mask, samples unit 0.
            glUniform1i(drawable.outerQuad().textureHandle0, 0);
            glBindTexture(GL_TEXTURE_2D, drawable.textureId0);
            GlUtil.checkGlError("glBindTexture");

            // Bind the second texture to unit 1.
            glActiveTexture(GL_TEXTURE1);
            // sTexture1, the image drawn through the texture matrix, samples unit 1.
            glUniform1i(drawable.outerQuad().textureHandle1, 1);
            glBindTexture(GL_TEXTURE_2D, drawable.textureId1);
            GlUtil.checkGlError("glBindTexture");

            glVertexAttribPointer(drawable.outerQuad().texCoordHandle, 2, GL_FLOAT, false, TEXCOORD_STRIDE, drawable.texCoordBuffer);

            // Enable the texture coordinate attribute.
            glEnableVertexAttribArray(drawable.outerQuad().texCoordHandle);

            glUniform1f(drawable.outerQuad().alphaHandle, textureAlpha);

            // Place the quad's vertices on the destination rectangle.
            {
                final float[] v = drawable.vertexCoords;
                // Vertices run (left, top), (left, bottom), (right, bottom), then (left, top),
                // (right, bottom), (right, top): two triangles sharing the top-left to
                // bottom-right diagonal, in the same order as the texture coordinates.
                v[0] = v[3] = v[9] = dest.left;
                v[1] = v[10] = v[16] = dest.top;
                v[4] = v[7] = v[13] = dest.bottom;
                v[6] = v[12] = v[15] = dest.right;
                drawable.vertexBuffer.put(v);
            }
            drawable.vertexBuffer.position(0);

            // Texture parameters apply to the texture bound on the active unit, which is still
            // unit 1 here, so this wrap mode is set on texture 1 and texture 0 keeps its own.
            int wrapMode = GL_CLAMP_TO_EDGE;
            if (textureViewWraps) {
                wrapMode = GL_REPEAT;
            }
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, wrapMode);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, wrapMode);

            glEnable(GL_BLEND);
            // The blend colour's alpha carries the texture alpha.
            glBlendColor(1f, 1f, 1f, textureAlpha);
            // The source factor is the constant textureAlpha and the destination factor is one
            // minus the fragment alpha, which already includes uAlpha. With textureAlpha 0.5 and
            // opaque texels, the result is 0.5 × source + 0.5 × destination. Blending stays
            // enabled after the draw.
            glBlendFunc(
                    GLES20.GL_CONSTANT_ALPHA,
                    GLES20.GL_ONE_MINUS_SRC_ALPHA);

            // 18 floats at 3 per vertex gives 6 vertices.
            glDrawArrays(GL_TRIANGLES, 0, drawable.vertexCoords.length / 3);


            // Disable vertex array
            glDisableVertexAttribArray(drawable.outerQuad().positionHandle);
            glDisableVertexAttribArray(drawable.outerQuad().texCoordHandle);
        }

        /**
         * Uploads both bitmaps here, so it needs a current GL context; only texture 0's size is
         * kept, and texture 1 may differ in size.
         */
        public DualTextureDrawable(@NonNull Bitmap texture0PreTransformed, @NonNull Bitmap texture1cropSource, @NonNull String label) {
            vertexBuffer = GlUtil.createFloatBuffer(vertexCoords.length);
            texCoordBuffer = GlUtil.createFloatBuffer(texCoords.length);
            final float[] identityMatrix = new float[16];
            Matrix.setIdentityM(identityMatrix, 0);
            this.identityMatrix = identityMatrix;
            // Both dimensions come from the first texture.
            this.width = texture0PreTransformed.getWidth();
            this.height = texture0PreTransformed.getHeight();
            this.textureId0 = GlUtil.loadTexture(texture0PreTransformed);
            this.textureId1 = GlUtil.loadTexture(texture1cropSource);
            this.label = label;
        }

        /**
         * start and stop do nothing; the textures live from construction until destroy.
         */
        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public void destroy() {
            // Deletes both textures, then reads and logs every pending GL error without throwing;
            // the outer program is not deleted here.
            final int[] textureHandles = new int[] {textureId0, textureId1};
            GLES20.glDeleteTextures(2, textureHandles, 0);
            String glOperation = "Destroy picture";
            int glError;
            while ((glError = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
                Log.e("GlUtil", glOperation + ": glError " + glError);
            }
        }

        /**
         * Lets the static draw reach the enclosing quad's program and handles.
         */
        private DualTextureQuad outerQuad() {
            return DualTextureQuad.this;
        }
    }

    /**
     * The texture coordinate goes through uIdentityMatrix for the mask and through uTexMatrix for
     * the image.
     */
    public static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "uniform mat4 uIdentityMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vMaskCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "    vMaskCoord = (uIdentityMatrix * aTextureCoord).xy;\n" +
            "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
            "}\n";

    /**
     * Texture 0 (drawn untransformed) masks texture 1 (drawn through the texture matrix): the
     * second texture is kept where the first one is opaque. As in TextureQuad, only the alpha
     * carries uAlpha.
     */
    public static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vMaskCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture0;\n" +
            "uniform sampler2D sTexture1;\n" +
            "uniform float uAlpha;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(sTexture1, vTextureCoord) * texture2D(sTexture0, vMaskCoord).a;\n" +
            "    gl_FragColor = vec4(color.rgb, color.a * uAlpha);\n" +
            "}\n";

    /** Builds the program and looks up its handles; needs a current GL context. */
    public void init() {
        // Needs a current GL context; a name missing from the shaders gives a handle of -1, and
        // initialized is true only for a nonzero program.
        program = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        mvpHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        textureMatrixHandle = GLES20.glGetUniformLocation(program, "uTexMatrix");
        identityMatrixHandle = GLES20.glGetUniformLocation(program, "uIdentityMatrix");
        textureHandle0 = GLES20.glGetUniformLocation(program, "sTexture0");
        textureHandle1 = GLES20.glGetUniformLocation(program, "sTexture1");
        alphaHandle = GLES20.glGetUniformLocation(program, "uAlpha");
        GlUtil.checkGlError("DualTextureQuad.init");
        initialized = program != 0;
    }
}
