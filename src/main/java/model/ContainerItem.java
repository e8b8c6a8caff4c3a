package model;

/**
 * A list item shown as a frame of the given size in pixels.
 */
public final class ContainerItem {
    public final int width;
    public final int height;

    public ContainerItem(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
