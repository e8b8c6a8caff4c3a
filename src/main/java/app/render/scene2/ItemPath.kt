package app.render.scene2

/** Where one picture of a layer is read from: a URL for the image repository, or a local file. */
data class ItemPath(val path: String)
