/*
 * Shared Gson instance for the OpenSea API, built with default settings.
 */
package action.opensea.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

val openSeaApiGson: Gson = GsonBuilder()
    .create()
