package telmeto.render.renderer

/**
 * Load state of the wallpaper a renderer shows (NOT_LOADED, UPDATING, LOADED, ERROR; ordinal 2 is
 * LOADED): the renderer's name for [LoadState].
 */
typealias RenderState = LoadState
