package app.gl.render;

/** A shape filled with one colour; stageAlpha (when not null) scales the colour's alpha. */
public interface ColorShape {

    void draw(float[] mvpMatrix, Float stageAlpha, boolean opaqueSrcOverAndClamp);

    int getColor();

    void setColor(int color);
}
