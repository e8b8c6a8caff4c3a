package render;

/**
 * How a remix is drawn: as one still image, as one image that follows the scroll position, or by
 * the GL renderer (layered or animated remixes).
 */
public enum RegionInfo {
    SingleImageStatic,
    SingleImageDynamic,
    GLRendered
}
