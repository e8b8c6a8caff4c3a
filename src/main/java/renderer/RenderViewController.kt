package renderer

/** The activity's name for [app.render.RenderViewController]. */
typealias RenderViewController = app.render.RenderViewController
