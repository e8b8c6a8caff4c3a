package provider

import store.ValueStore

/** Where the last licence answer is kept, as "<deviceId>.<licence state>". */
interface LicenseProvider {
    fun getStore(): ValueStore<String>
}
