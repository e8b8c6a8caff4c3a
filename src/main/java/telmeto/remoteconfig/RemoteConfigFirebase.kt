/*
 * Wraps Firebase Remote Config for the app's registry of config values. Construction starts setup
 * once the device state reports secure, or waits for its unlock callback. Setup runs on an IO
 * coroutine: it applies fetch settings, registers each registry item's default as a string,
 * refreshes, then runs a fetch-and-activate cycle. Each refresh reads every registry item through
 * one lazily built RemoteConfigProvider on the UI scope and posts a snapshot signal. The
 * FirebaseRemoteConfig instance and the provider are each created once and shared by all calls.
 */
package telmeto.remoteconfig

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import build.BuildInfo
import coroutines.CoroutineContextProvider
import device.state.ScreenStateSource
import kotlinx.coroutines.GlobalScope
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import process.ProcessInfo
import app.remoteconfig.RemoteConfigValues
import app.view.util.getStackTraceString
import text.quote
import app.upgrade.util.AppHelpers
import com.google.firebase.installations.FirebaseInstallations

class RemoteConfigFirebase(
        private val remoteConfigData: RemoteConfigValues,
        deviceState: ScreenStateSource,
        private val buildConfig: BuildInfo,
        private val coroutineContextProvider: CoroutineContextProvider,
        private val process: ProcessInfo
) : ConfigFetcher {

    /**
     * Resolved only in debug builds, where it supplies the installation token that gets logged;
     * typed Any, so the use site casts it.
     */
    private val installations: Lazy<Any> = lazy { FirebaseInstallations.getInstance() }

    private val remoteConfigLazy = lazy {
        // A null instance throws here, so the first access fails inside whichever caller touched
        // it; update and tryInit log such failures.
        FirebaseRemoteConfig.getInstance()
                ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Built on the first refresh and reused by every later refresh, bound to the same shared
     * FirebaseRemoteConfig.
     */
    private val configValuesLazy = lazy {
        val remoteConfig = this.getRemoteConfig()
        RemoteConfigProvider(remoteConfig, this.process)
    }

    init {
        Logger.info("[FirebaseRemoteConfig] using RemoteConfigFirebase...")

        // If the device is not yet secure, setup is deferred until the unlock callback fires.
        if (deviceState.isSecure()) {
            tryInit()
        } else {
            deviceState.onUnlock { tryInit() }
        }
    }

    /**
     * Logs the installation token; it is attached in debug builds only, on the main-thread
     * executor.
     */
    object IidTokenLogger : com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.installations.InstallationTokenResult> {
        override fun onSuccess(result: com.google.firebase.installations.InstallationTokenResult) {
            Logger.debug("Firebase IID_TOKEN: %s", result.token)
        }
    }

    /**
     * Fetches, then activates, then refreshes. Exceptions thrown in these steps are logged and
     * swallowed, so callers never see a failure from update.
     */
    suspend fun update() {
        try {
            Logger.debug("Update RemoteConfig - fetch start")
            val remoteConfig = this.getRemoteConfig()

            // Debug builds pass 0, so the cache is never reused; other builds pass 24 * 60 * 60 *
            // 1000 = 86,400,000.
            val expirationDuration = if (isDebugBuild()) 0L else 24L * 60 * 60 * 1000 // 24h

            // fetch
            val fetchHandler = remoteConfig
            fetchHandler.fetch(expirationDuration).await()

            // activate
            val activeConfig = this.getRemoteConfig()
            // Awaited, so the refresh below reads activated values and not only fetched ones.
            activeConfig.activate()
                    .await()

            refreshLiveData()

        } catch (e: Exception) {
            Logger.info("Update RemoteConfig - failure, ${e.localizedMessage}\n${e.getStackTraceString()}")
        }
    }

    /** ConfigFetcher.fetch: runs [update] in the caller's coroutine. */
    override fun fetch(continuation: kotlin.coroutines.Continuation<in Unit>): Any? =
        (::update as suspend () -> Unit).startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Unit>)

    /**
     * Must be called off the main thread; tryInit satisfies this by launching on the IO scope.
     */
    suspend fun initFirebaseRemoteConfig() {
        if (AppHelpers.isMainThread()) {
            val e = IllegalStateException("Cannot perform operation on the main thread.")
            Logger.warn("Must not create on main thread")
            throw e
        }

        val start = System.currentTimeMillis()

        if (isDebugBuild()) {
            val task = (installations.value as FirebaseInstallations).getToken(false)
            task.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, IidTokenLogger)
        }

        // build
        val builder = FirebaseRemoteConfigSettings.Builder()
        if (isDebugBuild()) {
            builder.setMinimumFetchIntervalInSeconds(0L)
        }
        val settings = builder.build()

        val remoteConfig = this.getRemoteConfig()
        remoteConfig.setConfigSettingsAsync(settings)

        // register the defaults of every registered value
        val defaultsConfig = this.getRemoteConfig()
        // Items with the same key overwrite earlier ones. The last one registered wins.
        val remoteConfigDefaults = HashMap<String, Any>()
        for (regItem in this.remoteConfigData.registry.items as List<RemoteConfigItem>) {
            remoteConfigDefaults[regItem.entry.key] = regItem.entry.defaultValue
        }
        val remoteConfigVals = HashMap<String, String>()
        for ((key, value) in remoteConfigDefaults) {
            // A ByteArray is decoded with the platform default charset; any other value uses
            // toString, so Int 5 becomes "5".
            if (value is ByteArray) {
                remoteConfigVals[key] = String(value)
            } else {
                remoteConfigVals[key] = value.toString()
            }
        }
        val defaultsContainer = try {
            HashMap<String, Any>(remoteConfigVals)
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            null
        }
        // defaultsContainer is null only when the catch ran, and in that case no defaults are set.
        if (defaultsContainer != null) {
            // Awaited, so the first refresh already sees the registered defaults.
            defaultsConfig.setDefaultsAsync(defaultsContainer).await()
        }

        refreshLiveData()
        update()

        // The elapsed time includes the awaited fetch and activate done inside update.
        val timeElapsed = System.currentTimeMillis() - start
        Logger.infoFormat("Init time: %d", timeElapsed)
    }

    fun getRemoteConfig(): FirebaseRemoteConfig {
        return remoteConfigLazy.value
    }

    fun isDebugBuild(): Boolean {
        return this.buildConfig.isDebug()
    }

    fun refreshLiveData() {
        // Returns at once; the reads happen later on the UI scope.
        GlobalScope.launch(coroutineContextProvider.uiGlobalScope.coroutineContext) {
            Logger.debug("refreshLiveData()")

            val remoteConfig = configValuesLazy.value

            (this@RemoteConfigFirebase.remoteConfigData.registry.items as List<RemoteConfigItem>).forEach { regItem ->
                val old = regItem.liveValue.value

                val label = "[RemoteConfig (${remoteConfig.process.processName() ?: "default"})]"
                val new = regItem.read(remoteConfig)

                // Compared with equals; only values that change are logged.
                if (old != new) {
                    Logger.debug("%s Update %s: %s -> %s", label, regItem.entry.key.quote(), old, new)
                }
            }

            // Posted once per refresh, even when no value changed.
            this@RemoteConfigFirebase.remoteConfigData.snapshot.postValue(Unit)
        }
    }

    fun tryInit() {
        // Fire-and-forget: each call launches a fresh setup, and any exception, including the
        // main-thread check, is only logged.
        GlobalScope.launch(coroutineContextProvider.ioGlobalScope.coroutineContext) {
            try {
                initFirebaseRemoteConfig()
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }
}
