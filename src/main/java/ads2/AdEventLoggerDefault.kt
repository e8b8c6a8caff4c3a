/*
 * Keeps a list of ad events, each a time and a level increase, and saves it to one cache file
 * after every addition. addAdEvent runs on a coroutine in the provider's context. When the
 * in-memory list is empty it first reloads the file through loadCachedItems2, then appends the
 * event and rewrites the whole file through saveCachedItems2. The file holds an encrypted JSON
 * array of strings, each the text of an object with keys "t" and "l". The events list is the state
 * both methods share.
 */
package ads2

import android.util.Base64
import cache.CacheDirProvider
import coroutines.CoroutineContextProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import security.Encryption
import app.upgrade.util.getDoubleOrNull
import app.upgrade.util.getLongOrNull
import app.upgrade.util.getOrCreateProvider
import java.io.File
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import java.nio.charset.Charset

class AdEventLoggerDefault(
    val environment: CacheDirProvider,
    val coroutineContextProvider: CoroutineContextProvider
) : AdEventLogger {
    /**
     * Replaces the contents of events with what the cache file holds; when there is no file,
     * events is left untouched and only logged.
     */
    fun loadCachedItems2() {
        if (cacheFile.exists()) {
            val encrypted = cacheFile.readText()
            // the cache file holds Base64-encoded DES ciphertext
            val encoded = try {
                val keySpec = DESKeySpec(Encryption.key.toByteArray(Charsets.UTF_8))
                val secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec)
                val encryptedBytes = Base64.decode(encrypted, Base64.DEFAULT)
                val cipher = Cipher.getInstance("DES")
                cipher.init(Cipher.DECRYPT_MODE, secretKey)
                val decrypted = String(cipher.doFinal(encryptedBytes), Charset.defaultCharset())
                Logger.log("Decrypted: $encrypted -> $decrypted")
                decrypted
            } catch (e: Exception) {
                // Any decode or decrypt failure is reported and read as an empty array, so events
                // is cleared and the next save rewrites the file from the in-memory list alone.
                getOrCreateProvider().report(e)
                "[]"
            }
            JSONArray(encoded).let { arr ->
                events.clear()
                for (index in 0..arr.length()) {

                    // Each element must be a string holding a JSON object; an empty string,
                    // malformed JSON, or a null from either field lookup gives null, and the
                    // element is skipped.
                    val el = try {
                        val key = arr.get(index) as String
                        if (key.isNotEmpty()) {
                            val obj = JSONObject(key)
                            val time = getLongOrNull(obj, "t")
                            val level = getDoubleOrNull(obj, "l")
                            if (time != null && level != null) {
                                AdEvent(
                                    time,
                                    level
                                )
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } catch (e: JSONException) {
                        null
                    }
                    if (el != null) events.add(el)
                }
            }
        }
        Logger.log("loadCachedItems(): size: %d", events.size).also {
            events.forEachIndexed { i, it ->
                Logger.logEntry("[%d] %s", i, it)
            }
        }
    }

    /**
     * Serialises every event in list order and overwrites the whole file, so the file always
     * mirrors the current list rather than growing by appends.
     */
    fun saveCachedItems2() {
        val jsonArray = JSONArray()
        // Each event is stored as the string form of its own object, which is why loading reads
        // elements as strings; time 1000 with level 0.5 becomes the element
        // "{\"t\":1000,\"l\":0.5}".
        events.forEach { event ->
            val obj = JSONObject().also {
                it.put("t", event.timeMillis)
                it.put("l", event.levelIncrease)
            }.let {
                it.toString()
            }
            jsonArray.put(obj)
        }
        // Creates missing parent directories and then the file itself before the writer opens it.
        cacheFile.apply {
            if (cacheFile.parentFile != null && !cacheFile.parentFile.exists()) {
                cacheFile.parentFile.mkdirs()
            }
            if (!exists()) {
                createNewFile()
            }
        }.bufferedWriter().use {
            // The array is indented by 2 before encryption; whitespace does not matter to the
            // JSONArray parse on load.
            it.write(Encryption.encrypt(jsonArray.toString(2)))
        }
        Logger.log("saveCachedItems(): size: %d", events.size).also {
            events.forEachIndexed { i, it ->
                Logger.logEntry("[%d] %s",i, it)
            }
        }
    }

    /**
     * Resolved once on first use, so a later change to environment.cacheDir does not move the
     * file.
     */
    val cacheFile by lazy { File("${environment.cacheDir.absolutePath}/_ael") }
    val events: MutableList<AdEvent> = mutableListOf()
    override fun addAdEvent(event: AdEvent) {
        GlobalScope.launch(coroutineContextProvider.coroutineContext) {
            try {
                // Only an empty list triggers a reload, so the file is normally read once per
                // instance, and the loaded events come before the new one.
                if (events.isEmpty()) loadCachedItems2()
                events.add(event)
                Logger.log("addAdEvent(): %s", event).also {
                    saveCachedItems2()
                }
            } catch (e: Exception) {
                getOrCreateProvider().report(e)
            }
        }
    }
}
