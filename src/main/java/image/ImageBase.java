package image;

public abstract class ImageBase {
    /**
     * Starts at 6 for every image and can be changed per instance.
     */
    public int defaultSize = 6;

    /** Load options; bit 0 loads the image past the memory cache and keeps it out of the disk cache. */
    public int flags;
}
