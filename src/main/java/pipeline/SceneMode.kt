package pipeline

/** Whether the renderer shows the light or the dark variant of the wallpaper. */
enum class SceneMode {
    LIGHT,
    DARK
}
