package loading

import javax.inject.Inject

/**
 * The flavour's settings for how the renderer shows a wallpaper that is still loading (the default
 * flavour adds nothing to the renderer's own loading transition). Bound in the flavour defaults and
 * handed to each scene renderer.
 */
class LoadingConfig @Inject constructor()
