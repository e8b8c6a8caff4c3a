package appstore

/** The app store the app was installed from (links to listings are built from it). */
typealias AppStoreDescriptor = store.AppStoreDescriptor

/** The store the licence-key screens open a package's listing in (a custom tab when no store app is installed). */
typealias CustomTabsBuilder = store.AppStoreDescriptor
