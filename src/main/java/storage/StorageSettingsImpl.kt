package storage

import android.content.SharedPreferences
import app.prefs2.AppPreferences2
import app.prefs2.PreferenceStore
import app.prefs2.SharedPreferenceSource
import bridge.BridgeManager
import flavor.FlavorConfig
import preferences.PreferenceFlowDelegate
import preferences.PreferenceFlows

/**
 * StorageSettings over the user_prefs store and the asset_gate store, each bound through the
 * BridgeManager like every other store. The flavour config of the DI wiring is kept for the
 * flavour-dependent defaults, which the catalogue (AppPreferences2) already carries.
 */
class StorageSettingsImpl private constructor(
    private val delegate: PreferenceFlowDelegate,
    val flavorConfig: FlavorConfig,
) : StorageSettings, PreferenceFlows by delegate {

    constructor(
        defaults: AppPreferences2,
        userSharedPreferences: SharedPreferences,
        assetGateSharedPreferences: SharedPreferences,
        bridgeManager: BridgeManager,
        flavorConfig: FlavorConfig,
    ) : this(
        PreferenceFlowDelegate(
            PreferenceStore(defaults, userSharedPreferences, bridgeManager),
            SharedPreferenceSource(defaults, assetGateSharedPreferences, bridgeManager),
        ),
        flavorConfig,
    )
}
