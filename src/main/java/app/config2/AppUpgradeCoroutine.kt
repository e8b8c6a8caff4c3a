package app.config2

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun RemoteConfigUpgraderImpl.onUpgrade() {
    // An upgrade only refetches remote config; anything fetch throws reaches the caller.
    // ConfigFetcher.fetch is declared in Java with an explicit continuation.
    suspendCoroutineUninterceptedOrReturn<Unit> { remoteConfig.fetch(it) }
}
