package sensors

/** Which way the device is held, from the rotation sensor; NONE when unknown or flat. */
enum class DeviceOrientation {
    NONE,
    PORTRAIT,
    LANDSCAPE,
    REVERSE_PORTRAIT,
    REVERSE_LANDSCAPE
}
