package app.themes

import theme.ThemeDescriptor
import theme.ThemeDescriptorProvider

/**
 * The theme in force now. The activity applies it before any screen shows, so it is resolved by
 * the time a fragment reads it.
 */
val ThemeDescriptorProvider.currentTheme: ThemeDescriptor
    get() = checkNotNull(current) { "No theme resolved yet" }
