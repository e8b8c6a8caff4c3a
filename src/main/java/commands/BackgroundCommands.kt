package commands

import app.wallpaper.helpers.WallpaperHelpers
import background.BackgroundTask

/** The background task whose key is this string; throws when no task has that key. */
fun String.fromValue(): BackgroundTask = WallpaperHelpers.fromValue(this)
