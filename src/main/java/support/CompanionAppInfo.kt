package support

/** What is known of the installed companion app: its launcher entry (see PackageParamsUseCase). */
typealias CompanionAppInfo = app.wallpapers.support.LauncherEntry
