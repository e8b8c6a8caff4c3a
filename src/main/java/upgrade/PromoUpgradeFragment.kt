/*
 * Base for fragments that show an upgrade offer, driven by an argument bundle that createArgs
 * builds. onCreate needs the arguments and the injected viewModelFactory to be present. It builds
 * the PurchaseFlow from the arguments and gets the UpgradeViewModel from the factory. The
 * companion object holds the argument keys and static readers that throw when a required key is
 * missing.
 */
package upgrade

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import base.BaseFragment
import billing.BillingManager
import app.license.LicenseStatusSource
import strings.StringRepository
import javax.inject.Inject

@Suppress("MemberVisibilityCanBePrivate")
abstract class PromoUpgradeFragment : BaseFragment() {

    /**
     * Throws IllegalArgumentException with "No arguments found" when the fragment has no bundle,
     * whereas isAutoPurchase falls back to false.
     */
    val arguments2 get() = requireNotNull(arguments) { "No arguments found" }
    val isAutoPurchase get() = arguments?.getBoolean(ARG_AUTO_PURCHASE) ?: false
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var licenseStatusSource: LicenseStatusSource
    @Inject lateinit var billingManager: BillingManager
    @Inject lateinit var resourceProvider: StringRepository
    /**
     * Both are assigned in onCreate; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var upgradeViewModel: UpgradeViewModel
    lateinit var upgradeClickListener: PurchaseFlow
    // ========================= //
    // ===  OVERRIDDEN  === //
    // ========================= //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading arguments2 here means a fragment created without a bundle fails during onCreate.
        upgradeClickListener = PurchaseFlow(this, arguments2)
        upgradeViewModel =
                ViewModelProviders.of(this, viewModelFactory).get(UpgradeViewModel::class.java)
    }
    // ========================= //
    // ===  COMPANION === //
    // ========================= //
    companion object {
        private const val ARG_PROMO_CATEGORY = "promo_category"
        private const val ARG_REFERRER = "upgrade_referrer"
        private const val ARG_AUTO_PURCHASE = "auto_purchase"

        /**
         * Writes into the given bundle and returns that same instance, so existing entries are
         * kept and matching keys are overwritten.
         */
        fun createArgs(
            promoCategory: String,
            upgradeReferrer: String,
            autoPurchase: Boolean = false,
            bundle: Bundle = Bundle()
        ): Bundle {
            val r = bundle.apply {
                putString(ARG_PROMO_CATEGORY, promoCategory)
                putString(ARG_REFERRER, upgradeReferrer)
                putBoolean(ARG_AUTO_PURCHASE, autoPurchase)
            }
            return r
        }

        /**
         * The arguments under the names the update-overview sheet passes them by: the promo
         * category, the referring screen, and whether the paging screen opens on its splash page.
         */
        fun createArgs(
            sourcePromoCategory: String,
            sourceScreenName: String,
            showSplashScreenAsDefault: Boolean
        ): Bundle = createArgs(sourcePromoCategory, sourceScreenName).apply {
            // Added after the three standard entries, and on this path auto purchase is always
            // false.
            putBoolean("show_splash_screen_as_default", showSplashScreenAsDefault)
        }

        /**
         * Throws IllegalArgumentException naming the key when the category is absent or null.
         */
        fun getPromoCategory(bundle: Bundle): String = requireNotNull(bundle.getString(ARG_PROMO_CATEGORY)) { "Argument:$ARG_PROMO_CATEGORY not found." }

        /**
         * Same contract for the referrer; both readers take any bundle, not just the fragment's
         * own arguments.
         */
        fun getUpgradeReferrer(bundle: Bundle): String = requireNotNull(bundle.getString(ARG_REFERRER)) { "Argument:$ARG_REFERRER not found." }
    }
}
