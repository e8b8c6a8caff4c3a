/*
 * Draws one bitmap texture on a destination rectangle, with a texture transform, an optional
 * source sub-rectangle, a wrap mode and a whole-quad alpha. The outer class holds the GL program
 * and handles, which init fills in while a GL context is current. Each BitmapTexture uploads its
 * bitmap when built, and its draw uses the outer handles, so init must run first. Drawable covers
 * textures owned elsewhere through ImageQuad.Drawable.
 */
package app.gl.render;

import static android.opengl.GLES20.*;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import geometry.Rect2;

import java.nio.FloatBuffer;

/** Shader state for drawing a textured quad from a bitmap. */

public final class TextureQuad {
    // Byte strides of the position and texture-coordinate attributes.
    public static final int POSITION_STRIDE = 3 * 4;
    public static final int TEXCOORD_STRIDE = 2 * 4;
    /**
     * Full-texture coordinates; these are the same values draw writes for a source quad with left
     * 0, top 0, right 1 and bottom 1.
     */
    public static final float[] QUAD_TEXCOORDS = {0f, 0f, 0f, 1f, 1f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};

    public int program;
    public int positionHandle;
    public int texCoordHandle;
    public int textureHandle;
    public int mvpHandle;
    public int textureMatrixHandle;
    public int alphaHandle;
    /**
     * True after init only for a nonzero program; draw does not read it.
     */
    public boolean initialized;

    /**
     * Owns one GL texture; each draw overwrites the same scratch arrays and direct buffers from
     * that call's rectangles.
     */
    public final class BitmapTexture implements Renderable, TextureSurface {
        public final FloatBuffer vertexBuffer;
        public final FloatBuffer texCoordBuffer;
        /**
         * Six vertices of x, y, z; z is never written and stays 0.
         */
        public final float[] vertexCoords = new float[18];
        public final float[] texCoords = new float[12];
        public final int textureId;
        public final int width, height;
        public final String label;
        /**
         * When false, draw returns before any GL call.
         */
        public boolean valid = true;

        /**
         * Uploads the bitmap at once, so it needs a current GL context; label may be null.
         */
        public BitmapTexture(@NonNull Bitmap bitmap, @Nullable String label) {
            vertexBuffer = GlUtil.createFloatBuffer(vertexCoords.length);
            texCoordBuffer = GlUtil.createFloatBuffer(texCoords.length);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            textureId = GlUtil.loadTexture(bitmap);
            this.label = label;
        }

        @Override
        public void draw(@NonNull float[] mvpMatrix,
                         final Rect2 sourceQuad,
                         final Rect2 dest,
                         final float textureAlpha, final float[] textureTransform,
                         boolean textureViewWraps) {
            if (!valid) return;

            final float[] transformMatrix;
            // A null transform becomes a fresh identity matrix, allocated on each such call.
            if (textureTransform != null)
                transformMatrix = textureTransform;
            else {
                transformMatrix = new float[16];
                Matrix.setIdentityM(transformMatrix, 0);
            }

            int glError;

            glUseProgram(program);

            glUniformMatrix4fv(mvpHandle, 1, false, mvpMatrix, 0);
            // Every pending GL error is read and logged, never thrown, so drawing goes on after an
            // error.
            while ((glError = glGetError()) != GL_NO_ERROR) {
                Log.e("GlUtil", "glUniformMatrix4fv: glError " + glError);
            }

            // Copy the texture transformation matrix over.
            glUniformMatrix4fv(textureMatrixHandle, 1, false, transformMatrix, 0);
            while ((glError = glGetError()) != GL_NO_ERROR) {
                Log.e("GlUtil", "glUniformMatrix4fv: glError " + glError);
            }

            // Enable and bind the vertex buffer.
            glEnableVertexAttribArray(positionHandle);
            // Set the vertex position pointer.
            glVertexAttribPointer(positionHandle, 3, GL_FLOAT, false, POSITION_STRIDE, vertexBuffer);

            // Set the texture coordinates; the whole texture when no source quad is given.
            if (sourceQuad == null)
                texCoordBuffer.put(QUAD_TEXCOORDS);
            else {
                final float[] t = this.texCoords;
                // Corners follow the vertex order set below; for example left 0, top 0.5, right 1,
                // bottom 1 maps the part of the texture with t from 0.5 to 1 over the whole quad.
                t[0] = t[2] = t[6] = sourceQuad.left;
                t[1] = t[7] = t[11] = sourceQuad.top;
                t[4] = t[8] = t[10] = sourceQuad.right;
                t[3] = t[5] = t[9] = sourceQuad.bottom;
                texCoordBuffer.put(t);
            }

            // put left the position past the data, and the attribute pointer reads from the
            // buffer's position, so it is rewound first.
            texCoordBuffer.position(0);

            glVertexAttribPointer(texCoordHandle, 2, GL_FLOAT, false, TEXCOORD_STRIDE, texCoordBuffer);

            // Enable the texture coordinate attribute.
            glEnableVertexAttribArray(texCoordHandle);

            // uAlpha scales only the alpha the shader writes, not the colour channels.
            glUniform1f(alphaHandle, textureAlpha);

            // Place the quad's vertices on the destination rectangle.
            {
                final float[] v = this.vertexCoords;
                // Vertices run (left, top), (left, bottom), (right, bottom), then (left, top),
                // (right, bottom), (right, top): two triangles in the same order as the texture
                // coordinates.
                v[0] = v[3] = v[9] = dest.left;
                v[1] = v[10] = v[16] = dest.top;
                v[4] = v[7] = v[13] = dest.bottom;
                v[6] = v[12] = v[15] = dest.right;
                vertexBuffer.put(v);
            }
            vertexBuffer.position(0);

            // Bind the texture to unit 0.
            glActiveTexture(GL_TEXTURE0);
            glUniform1i(textureHandle, 0);
            // This texture stays bound on unit 0, the active unit, so the wrap parameters set
            // below apply to it.
            glBindTexture(GL_TEXTURE_2D, textureId);
            while ((glError = glGetError()) != GL_NO_ERROR) {
                Log.e("GlUtil", "glBindTexture: glError " + glError);
            }

            int wrapMode = GL_CLAMP_TO_EDGE;
            if (textureViewWraps) {
                wrapMode = GL_REPEAT;
            }
            // Set on every draw because the texture otherwise keeps whichever mode the previous
            // draw chose.
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, wrapMode);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, wrapMode);

            glEnable(GL_BLEND);
            // The blend colour's alpha carries the texture alpha.
            glBlendColor(1f, 1f, 1f, textureAlpha);
            // With textureAlpha 0.5 and an opaque texel, the fragment alpha is 0.5 and the result
            // is 0.5 × source + 0.5 × destination; blending stays enabled after the call.
            glBlendFunc(
                    GLES20.GL_CONSTANT_ALPHA,
                    GLES20.GL_ONE_MINUS_SRC_ALPHA);

            glDrawArrays(GL_TRIANGLES, 0, vertexCoords.length / 3);


            // Disable vertex array
            glDisableVertexAttribArray(positionHandle);
            glDisableVertexAttribArray(texCoordHandle);
        }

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

        /**
         * Deletes only this texture; the program stays with TextureQuad, and GL errors are logged
         * rather than thrown.
         */
        @Override
        public void destroy() {
            final int[] textureHandles = new int[] {textureId};
            GLES20.glDeleteTextures(1, textureHandles, 0);
            String glOperation = "Destroy picture";
            int glError;
            while ((glError = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
                Log.e("GlUtil", glOperation + ": glError " + glError);
            }
        }
    }

    /**
     * Only the texture coordinate passes through uTexMatrix; the position goes through uMVPMatrix
     * alone.
     */
    public static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
            "}\n";

    /**
     * The texture is premultiplied; the colour is drawn as is and only the alpha carries
     * uAlpha, which the ONE_MINUS_SRC_ALPHA blend factor reads (the source factor is the
     * constant alpha).
     */
    public static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "uniform float uAlpha;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(sTexture, vTextureCoord);\n" +
            "    gl_FragColor = vec4(color.rgb, color.a * uAlpha);\n" +
            "}\n";

    /** Builds the program and looks up its handles; needs a current GL context. */
    public void init() {
        // Needs a current GL context; a name absent from the shaders gives a handle of -1.
        program = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionHandle = glGetAttribLocation(program, "aPosition");
        texCoordHandle = glGetAttribLocation(program, "aTextureCoord");
        mvpHandle = glGetUniformLocation(program, "uMVPMatrix");
        textureMatrixHandle = glGetUniformLocation(program, "uTexMatrix");
        textureHandle = glGetUniformLocation(program, "sTexture");
        alphaHandle = glGetUniformLocation(program, "uAlpha");
        GlUtil.checkGlError("TextureQuad.init");
        initialized = program != 0;
    }

    /**
     * A tinted quad of a texture that already exists (such as a render target's), drawn with
     * quad's tint program; destroy leaves the texture to its owner.
     */
    public static final class Drawable extends ImageQuad.Drawable {
        /**
         * Takes an existing texture id and its size instead of a bitmap, so nothing is uploaded
         * here.
         */
        public Drawable(ImageQuad quad, int textureId, int width, int height, String label) {
            super(quad, textureId, width, height, label, false);
        }
    }
}
