/*
 * Plays a video from a path or URL into a GL external texture and draws its latest frame as a
 * quad. VideoLayer holds the shader program and handles, which are built lazily on the first draw.
 * Each VideoTexture is created with a current GL context and makes its own texture,
 * SurfaceTexture, Surface and MediaPlayer; the player prepares asynchronously, then plays looping
 * and muted. The SurfaceTexture's frame callback sets a flag, and the next draw reads it to latch
 * the frame and its transform before drawing with constant-alpha blending. start and stop act only
 * after preparation, and destroy releases the player, the surfaces and the texture.
 */
package app.gl.render;

import static android.opengl.GLES20.*;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES11Ext;
import android.opengl.Matrix;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.graphics.SizedSurface;
import geometry.Rect2;

/**
 * Shader state for drawing video frames: a MediaPlayer decodes into a SurfaceTexture bound to an
 * external (OES) texture, which is drawn like TextureQuad's quads.
 */
public final class VideoLayer {
    /**
     * Zero until init runs; VideoTexture is an inner class, so all its instances read this program
     * and the handles below.
     */
    public int program;
    public int positionHandle;
    public int texCoordHandle;
    public int textureHandle;
    public int mvpHandle;
    public int textureMatrixHandle;
    public int alphaHandle;
    /**
     * True once init built a non-zero program; after a failed build it stays false and the next
     * draw tries again.
     */
    public boolean initialized;

    /**
     * Samples the external texture the SurfaceTexture fills, which needs the OES extension and
     * samplerExternalOES; only alpha is scaled by uAlpha.
     */
    public static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "uniform float uAlpha;\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(sTexture, vTextureCoord);\n" +
            "    gl_FragColor = vec4(color.rgb, color.a * uAlpha);\n" +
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
        GlUtil.checkGlError("VideoLayer.init");
        initialized = program != 0;
    }

    /**
     * A looping, muted video layer playing the video at path (a file path or URL); onFrame runs on
     * the player's thread whenever a new frame is ready (to request a render). GL thread.
     */
    public VideoTexture video(@NonNull String path, @Nullable String label, @Nullable Runnable onFrame) {
        return new VideoTexture(path, label, onFrame);
    }

    public final class VideoTexture implements Renderable, SizedSurface {
        public final MediaPlayer player;
        public final SurfaceTexture surfaceTexture;
        public final Surface surface;
        public final int textureId;
        public final String label;
        /**
         * Written by the player's size and prepared callbacks and read through getWidth and
         * getHeight; volatile makes the writes visible across threads. They are 0 until the player
         * reports a size.
         */
        public volatile int videoWidth;
        public volatile int videoHeight;
        /** The playback speed last set (1 = normal). */
        public float playbackSpeed = 1f;
        /** Clock time of the last playback speed change. */
        public long speedChangedAt;
        public boolean valid = true;
        /**
         * Set by the frame callback and cleared by draw, so at most one frame is latched per draw.
         */
        private volatile boolean frameAvailable;
        /**
         * Set in the prepared callback; start and stop do nothing before it, because MediaPlayer
         * rejects start and pause before preparation.
         */
        private boolean prepared;
        private final QuadBuffers buffers = new QuadBuffers();
        /**
         * The SurfaceTexture's transform for the latched frame; it is identity until the first
         * frame.
         */
        private final float[] surfaceMatrix = new float[16];
        private final float[] textureMatrix = new float[16];

        VideoTexture(String path, String label, final Runnable onFrame) {
            this.label = label;
            int[] textures = new int[1];
            glGenTextures(1, textures, 0);
            textureId = textures[0];
            // A SurfaceTexture writes to the external target, which allows only linear or nearest
            // filtering and clamp-to-edge wrapping.
            glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
            glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
            glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
            glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
            GlUtil.checkGlError("VideoLayer texture " + label);
            Matrix.setIdentityM(surfaceMatrix, 0);

            surfaceTexture = new SurfaceTexture(textureId);
            // May run off the GL thread, so it only raises the flag and calls onFrame; the texture
            // itself is updated in draw.
            surfaceTexture.setOnFrameAvailableListener(texture -> {
                frameAvailable = true;
                if (onFrame != null) {
                    onFrame.run();
                }
            });
            surface = new Surface(surfaceTexture);
            player = new MediaPlayer();
            player.setSurface(surface);
            player.setLooping(true);
            player.setVolume(0f, 0f);
            player.setOnVideoSizeChangedListener((mp, width, height) -> {
                videoWidth = width;
                videoHeight = height;
            });
            // Starts playback only if destroy has not run; a layer destroyed during preparation
            // stays stopped.
            player.setOnPreparedListener(mp -> {
                prepared = true;
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                if (valid) {
                    mp.start();
                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not go on to call a
            // completion listener.
            player.setOnErrorListener((mp, what, extra) -> {
                Log.e("VideoLayer", "video " + label + " failed: " + what + "/" + extra);
                return true;
            });
            // If the source cannot be opened, the error is only logged: prepared stays false, the
            // sizes stay 0, and start and stop do nothing.
            try {
                player.setDataSource(path);
                player.prepareAsync();
            } catch (java.io.IOException | RuntimeException e) {
                Log.e("VideoLayer", "video " + label + " cannot be opened", e);
            }
        }

        /**
         * Latches the newest frame and draws its sourceQuad part onto dest at textureAlpha;
         * textureTransform (identity when null) maps the texture coordinates after the frame's own
         * transform.
         */
        public void draw(@NonNull float[] mvpMatrix, Rect2 sourceQuad, @NonNull Rect2 dest, float textureAlpha,
                         @Nullable float[] textureTransform, boolean textureViewWraps) {
            if (!valid) return;
            if (!initialized) {
                init();
            }
            // updateTexImage latches the newest frame and needs the thread that holds the GL
            // context; with no new frame, the previous image and transform are drawn again.
            if (frameAvailable) {
                frameAvailable = false;
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(surfaceMatrix);
            }
            // The uploaded matrix is the product surfaceMatrix × textureTransform; with no
            // transform it is a copy of surfaceMatrix.
            if (textureTransform != null) {
                Matrix.multiplyMM(textureMatrix, 0, surfaceMatrix, 0, textureTransform, 0);
            } else {
                System.arraycopy(surfaceMatrix, 0, textureMatrix, 0, 16);
            }
            buffers.fill(sourceQuad, dest);

            glUseProgram(program);
            glUniformMatrix4fv(mvpHandle, 1, false, mvpMatrix, 0);
            glUniformMatrix4fv(textureMatrixHandle, 1, false, textureMatrix, 0);
            glEnableVertexAttribArray(positionHandle);
            glVertexAttribPointer(positionHandle, 3, GL_FLOAT, false, TextureQuad.POSITION_STRIDE, buffers.vertexBuffer);
            glEnableVertexAttribArray(texCoordHandle);
            glVertexAttribPointer(texCoordHandle, 2, GL_FLOAT, false, TextureQuad.TEXCOORD_STRIDE, buffers.texCoordBuffer);
            glUniform1f(alphaHandle, textureAlpha);
            glActiveTexture(GL_TEXTURE0);
            glUniform1i(textureHandle, 0);
            glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            glEnable(GL_BLEND);
            // Same blending as ImageQuad: textureAlpha is the constant source factor and one minus
            // the fragment alpha is the destination factor.
            glBlendColor(1f, 1f, 1f, textureAlpha);
            glBlendFunc(GL_CONSTANT_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
            glDrawArrays(GL_TRIANGLES, 0, 6);
            glDisableVertexAttribArray(positionHandle);
            glDisableVertexAttribArray(texCoordHandle);
            GlUtil.checkGlError("VideoLayer.draw " + label);
        }

        @Override
        public void start() {
            // Resumes only a prepared, paused player; calling it while the player is playing does
            // nothing.
            if (prepared && !player.isPlaying()) {
                player.start();
            }
        }

        @Override
        public void stop() {
            if (prepared && player.isPlaying()) {
                player.pause();
            }
        }

        @Override
        public int getWidth() {
            return videoWidth;
        }

        @Override
        public int getHeight() {
            return videoHeight;
        }

        /** Releases the player and the surface; deletes the texture (GL thread). */
        @Override
        public void destroy() {
            // valid goes false first, so the prepared callback no longer starts playback and draws
            // return at once. The player is released before the Surface and SurfaceTexture it
            // renders into, and the texture is deleted last.
            valid = false;
            player.release();
            surface.release();
            surfaceTexture.release();
            glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }
}
