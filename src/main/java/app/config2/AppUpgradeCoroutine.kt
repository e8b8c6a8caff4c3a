package app.config2

suspend fun RemoteConfigUpgraderImpl.onUpgrade() {
    // An upgrade only refetches remote config; anything fetch throws reaches the caller.
    remoteConfig.fetch()
}
