package telmeto.feed.root

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import telmeto.remoteconfig.ConfigFetcher

/** Fetches the remote config, suspending until the fetch is done (ConfigFetcher.fetch as a suspend call). */
suspend fun ConfigFetcher.fetch(): Any? = suspendCoroutineUninterceptedOrReturn { continuation -> fetch(continuation) }
