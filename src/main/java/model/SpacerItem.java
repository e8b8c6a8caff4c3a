package model;

/**
 * A list item that only takes up space: the action bar height plus height extra pixels.
 */
public final class SpacerItem {
    public final int height;

    public SpacerItem(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
