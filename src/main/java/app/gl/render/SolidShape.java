/*
 * Draws a quad of one colour over the square from -1 to 1, placed by the MVP matrix alone.
 * SolidShape holds the program and handles, which init fills in while a GL context is current.
 * Each SolidColorDrawable keeps a fixed vertex buffer and a packed ARGB colour. Its draw scales
 * that colour's alpha by an optional stage alpha before sending it as a normalised uColor.
 */
package app.gl.render;

import android.opengl.GLES20;
import android.util.Log;

import androidx.annotation.NonNull;

import colors.ColorUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import math.MathUtil;

/** Shader state for drawing a solid-colour quad. */

public final class SolidShape {
    public int program;
    public int positionHandle;
    public int colorHandle;
    public int mvpHandle;

    public final class SolidColorDrawable implements Renderable, ColorShape {
        /**
         * Two triangles covering x and y from -1 to 1 at z 0; this shape never changes.
         */
        public final float[] vertices = {
                -1f, 1f, 0f,
                -1f, -1f, 0f,
                1f, -1f, 0f,
                -1f, 1f, 0f,
                1f, -1f, 0f,
                1f, 1f, 0f
        };
        public final FloatBuffer vertexBuffer;
        /**
         * Packed ARGB with alpha in the top byte; it is 0, transparent black, until setColor is
         * called.
         */
        public int color;

        public SolidColorDrawable() {
            // Direct buffer in native byte order, filled once and rewound so the attribute pointer
            // starts at the first vertex.
            final FloatBuffer vb = ByteBuffer
                    .allocateDirect(vertices.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
            vb.position(0);
            vb.put(vertices);
            vb.position(0);
            vertexBuffer = vb;
        }

        @Override
        public void draw(@NonNull float[] mvpMatrix, Float stageAlpha, boolean opaqueSrcOverAndClamp) {
            // Uses the outer SolidShape's program and handles, so init must have run on the
            // current context.
            GLES20.glUseProgram(program);
            GLES20.glEnableVertexAttribArray(positionHandle);
            GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);
            GLES20.glUniformMatrix4fv(mvpHandle, 1, false, mvpMatrix, 0);
            int glError;
            while ((glError = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
                Log.e("GlUtil", "glUniformMatrix4fv: glError " + glError);
            }

            int drawColor = color;
            // Example: colour alpha 200 with stage alpha 0.5 gives alpha 100, while a null stage
            // alpha leaves the colour as set; the stored colour field is never changed.
            if (stageAlpha != null) {
                // Scale the colour's own alpha by the stage alpha.
                final int baseA = 0xFF & (drawColor >> 24);
                final int newA = MathUtil.roundToInt(stageAlpha * baseA);
                drawColor = ColorUtil.withAlpha(drawColor, newA);
            }

            // Each channel is unpacked and divided by 255, so 0x80FF0000 becomes about (1, 0, 0,
            // 0.5).
            final float r = 0xFF & (drawColor >> 16), g = 0xFF & (drawColor >> 8), b = 0xFF & drawColor,
                    a = 0xFF & (drawColor >> 24);
            GLES20.glUniform4f(colorHandle, r / 0xFF, g / 0xFF, b / 0xFF, a / 0xFF);
            // Blending is configured only when the flag is true; when it is false the current
            // blend state is used as is, and this method never disables blending.
            if (opaqueSrcOverAndClamp) {
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(
                        GLES20.GL_SRC_ALPHA,
                        GLES20.GL_ONE_MINUS_SRC_ALPHA
                );
            }
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertices.length / 3);
            GLES20.glDisableVertexAttribArray(positionHandle);
        }

        /**
         * start, stop and destroy do nothing; the buffer is plain memory and the program belongs
         * to SolidShape.
         */
        @Override
        public void start() {
        }

        @Override
        public void stop() { }

        @Override
        public int getColor() {
            return color;
        }

        @Override
        public void destroy() {}

        @Override
        public void setColor(int color) {
            this.color = color;
        }
    }

    public static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "}\n";

    public static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "uniform vec4 uColor;\n" +
            "void main() {\n" +
            "    gl_FragColor = uColor;\n" +
            "}\n";

    /** Builds the program and looks up its handles; needs a current GL context. */
    public void init() {
        // Needs a current GL context; unlike the quad classes, no initialized flag is set.
        program = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        mvpHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        colorHandle = GLES20.glGetUniformLocation(program, "uColor");
        GlUtil.checkGlError("SolidShape.init");
    }
}
