package app.gl.render;

import app.graphics.SizedSurface;

import geometry.Rect2;

/** A texture that draws the sourceQuad part of itself onto the dest rect. */
public interface TextureSurface extends SizedSurface {

    void draw(float[] mvpMatrix, Rect2 sourceQuad, Rect2 dest, float textureAlpha,
              float[] textureTransform, boolean textureViewWraps);
}
