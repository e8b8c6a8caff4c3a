package storage

import preferences.PreferenceFlows

/** The user settings (user_prefs) together with the asset gate values (asset_gate), read as one. */
interface StorageSettings : PreferenceFlows
