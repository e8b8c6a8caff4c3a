package telmeto.wallpapers.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Gson of the wallpaper assets (catalogue JSON, and JSON columns of the local stores such as the
 * spent credits' remix ids). Default settings, so JSON keys must match field names or annotations.
 */
val wallpaperAssetsGson: Gson = GsonBuilder()
    .create()
