package telmeto.remoteconfig

/** One registered remote config value: its entry, its live holder and how it is read. */
typealias RemoteConfigItem = ConfigValue<Any>
