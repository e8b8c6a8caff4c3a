package telmeto.remoteconfig

import android.util.Log
import bf.n_2
import bf.q_2
import buildinfo.BuildConfigSource
import coroutines.CoroutineContextProvider
import device.state.ScreenStateSource
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import processinfo.ProcessInfo
import app.remoteconfig.RemoteConfigValues
import stacktrace.getStackTraceString
import text.quote
import app.upgrade.util.AppHelpers
import vk.m_2

class RemoteConfigFirebase(
        private val remoteConfigData: RemoteConfigValues,
        deviceState: ScreenStateSource,
        private val buildConfig: BuildConfigSource,
        private val coroutineContextProvider: CoroutineContextProvider,
        private val process: ProcessInfo
) : ConfigFetcher {

    private val installations: Lazy<Any> = lazy { gl.c_2.f() }

    private val remoteConfigLazy = lazy {
        val app = pj.d_2.c()
        app.a()
        // Throws IllegalArgumentException when the lookup returns null.
        app.d.a(nl.h_2::class.java).c()
                ?: throw IllegalArgumentException("Required value was null.")
    }

    private val configValuesLazy = lazy {
        val remoteConfig = this.getRemoteConfig()
        RemoteConfigProvider(remoteConfig, this.process)
    }

    init {
        Logger.info("[FirebaseRemoteConfig] using RemoteConfigFirebase...")

        // If isSecure() is false, initialization waits for the unlock callback.
        if (deviceState.isSecure()) {
            tryInit()
        } else {
            deviceState.onUnlock { tryInit() }
        }
    }

    object IidTokenLogger : hh.f_2<com.google.firebase.installations.a_2> {
        override fun a(result: com.google.firebase.installations.a_2) {
            Logger.debug("Firebase IID_TOKEN: %s", result.a())
        }
    }

    override suspend fun update() {
        try {
            Logger.debug("Update RemoteConfig - fetch start")
            val remoteConfig = this.getRemoteConfig()

            // Debug builds use a zero expiration so every fetch reaches the server. Release builds
            // reuse cached values for 24 h, which is 86,400,000 ms.
            val expirationDuration = if (isDebugBuild()) 0L else 24L * 60 * 60 * 1000 // 24h

            // fetch
            val fetchHandler = remoteConfig.f
            fetchHandler.e.b().h(fetchHandler.c, n_2(fetchHandler, expirationDuration)).o(ue.b_2.w).await()

            // activate
            val activeConfig = this.getRemoteConfig()
            val fetchedConfigs = activeConfig.c.b()
            val activatedConfigs = activeConfig.d.b()
            hh.l_2.g(fetchedConfigs, activatedConfigs)
                    .h(activeConfig.b, ze.a_2(activeConfig, fetchedConfigs, activatedConfigs))
                    .await()

            refreshLiveData()

        } catch (e: Exception) {
            // Fetch or activation failures are only logged, so refreshLiveData is skipped and
            // callers never see the exception.
            Logger.info("Update RemoteConfig - failure, ${e.localizedMessage}\n${e.getStackTraceString()}")
        }
    }

    suspend fun initFirebaseRemoteConfig() {
        if (AppHelpers.isMainThread()) {
            val e = IllegalStateException("Cannot perform operation on the main thread.")
            Logger.warn("Must not create on main thread")
            throw e
        }

        val start = System.currentTimeMillis()

        if (isDebugBuild()) {
            val task = (installations.value as gl.c_2).a(false)
            task.e(hh.k_2.a, IidTokenLogger)
        }

        // build
        val builder = nl.f_2.b_2()
        if (isDebugBuild()) {
            builder.a = 0L
        }
        val settings = nl.f_2(builder, null)

        val remoteConfig = this.getRemoteConfig()
        hh.l_2.c(remoteConfig.b, m_2(remoteConfig, settings))

        // register the defaults of every registered value
        val defaultsConfig = this.getRemoteConfig()
        val remoteConfigDefaults = HashMap<String, Any>()
        // When two items share a key, the later item's default wins.
        for (regItem in this.remoteConfigData.registry.items as List<RemoteConfigItem>) {
            remoteConfigDefaults[regItem.entry.key] = regItem.entry.defaultValue
        }
        val remoteConfigVals = HashMap<String, String>()
        for ((key, value) in remoteConfigDefaults) {
            if (value is ByteArray) {
                // ByteArray defaults are decoded with the platform default charset. Every other
                // value goes through toString().
                remoteConfigVals[key] = String(value)
            } else {
                remoteConfigVals[key] = value.toString()
            }
        }
        val defaultsContainer = try {
            ol.c_2(JSONObject(remoteConfigVals), ol.c_2.f, JSONArray(), JSONObject())
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            hh.l_2.e(null)
            null
        }
        if (defaultsContainer != null) {
            defaultsConfig.e.c(defaultsContainer).o(q_2.x)
        }

        // Publishes the defaults and any stored values before the network fetch. update()
        // refreshes again only if it succeeds.
        refreshLiveData()
        update()

        // The elapsed time includes the fetch and activation inside update().
        val timeElapsed = System.currentTimeMillis() - start
        Logger.infoFormat("Init time: %d", timeElapsed)
    }

    fun getRemoteConfig(): nl.a_2 {
        return remoteConfigLazy.value
    }

    fun isDebugBuild(): Boolean {
        return this.buildConfig.isDebug()
    }

    fun refreshLiveData() {
        GlobalScope.launch(coroutineContextProvider.uiGlobalScope()) {
            Logger.debug("refreshLiveData()")

            val remoteConfig = configValuesLazy.value

            (this@RemoteConfigFirebase.remoteConfigData.registry.items as List<RemoteConfigItem>).forEach { regItem ->
                val old = regItem.liveValue.d()

                val label = "[RemoteConfig (${remoteConfig.process.processName() ?: "default"})]"
                val new = regItem.read(remoteConfig)

                // Values are only read and compared here, and only the ones that changed are
                // logged.
                if (old != new) {
                    Logger.debug("%s Update %s: %s -> %s", label, regItem.entry.key.quote(), old, new)
                }
            }

            // Signals the snapshot once, after every item has been read.
            this@RemoteConfigFirebase.remoteConfigData.snapshot.m(Unit)
        }
    }

    fun tryInit() {
        // Runs on the IO scope because initFirebaseRemoteConfig throws on the main thread. Any
        // exception is logged here and not rethrown.
        GlobalScope.launch(coroutineContextProvider.ioGlobalScope()) {
            try {
                initFirebaseRemoteConfig()
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }
}
