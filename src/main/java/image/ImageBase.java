package image;

public abstract class ImageBase {
    /**
     * Starts at 6 for every image and can be changed per instance.
     */
    public int defaultSize = 6;
}
