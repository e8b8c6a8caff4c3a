package app.gl.render;

import geometry.Rect2;

import java.nio.FloatBuffer;

/**
 * Client-side vertex and texture-coordinate arrays of one quad (two triangles), refilled from a
 * destination rect and a source (uv) rect before each draw, in the corner order TextureQuad uses.
 */
final class QuadBuffers {
    final float[] vertexCoords = new float[18];
    final float[] texCoords = new float[12];
    final FloatBuffer vertexBuffer = GlUtil.createFloatBuffer(18);
    final FloatBuffer texCoordBuffer = GlUtil.createFloatBuffer(12);

    void fill(Rect2 sourceQuad, Rect2 dest) {
        if (sourceQuad == null) {
            texCoordBuffer.put(TextureQuad.QUAD_TEXCOORDS);
        } else {
            final float[] t = texCoords;
            t[0] = t[2] = t[6] = sourceQuad.left;
            t[1] = t[7] = t[11] = sourceQuad.top;
            t[4] = t[8] = t[10] = sourceQuad.right;
            t[3] = t[5] = t[9] = sourceQuad.bottom;
            texCoordBuffer.put(t);
        }
        texCoordBuffer.position(0);
        final float[] v = vertexCoords;
        v[0] = v[3] = v[9] = dest.left;
        v[1] = v[10] = v[16] = dest.top;
        v[4] = v[7] = v[13] = dest.bottom;
        v[6] = v[12] = v[15] = dest.right;
        vertexBuffer.put(v);
        vertexBuffer.position(0);
    }
}
