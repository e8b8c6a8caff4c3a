package scene

/** Load state of a scene's layers. */
enum class SceneLoadState {
    Loading,
    Loaded,
    Error
}
