package sensor.rotation;

/** What started a flick of the scene. */
public enum FlickSource {
    /** The device was flicked (rotation sensor). */
    DEVICE_FLICK,
    /** A fling on the wallpaper. */
    HOME_FLING_GESTURE,
    /** A fast swipe between launcher home screens (wallpaper offset). */
    HOME_OFFSET,
    /** A single tap on the wallpaper. */
    SINGLE_TAP,
    /** A zoom by the system (e.g. when the launcher opens). */
    SYSTEM_ZOOM
}
