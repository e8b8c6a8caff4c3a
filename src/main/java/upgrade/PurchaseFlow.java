package upgrade;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.license.LicenseStatusSource;

import app.upgrade.util.AppHelpers;

import billing.BillingManager;

import com.telmeto.swirlwalls.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import navigation.NavigateData;
import navigation.NavigateDataKt;

import reward.SkuType;
import reward.RewardOffer;

import java.util.Objects;

/**
 * Starts purchases for the upgrade fragment and navigates to the thanks screen once the
 * license becomes active.
 */
public final class PurchaseFlow {

    /**
     * The host fragment.
     */
    public final PromoUpgradeFragment host;

    /**
     * The fragment arguments, may be null.
     */
    public final Bundle args;

    /**
     * Starts a purchase for a purchase trigger category.
     */
    public final Function1<String, Unit> onPurchaseTrigger;

    /**
     * Starts the purchase flow.
     *
     * @param purchaseTriggerCategory A non-null purchase category.
     */
    public final void startPurchase(String purchaseTriggerCategory) {
        PromoUpgradeFragment.Companion companion = PromoUpgradeFragment.Companion;
        companion.getPromoCategory(args);
        companion.getUpgradeReferrer(args);

        // Prepare the purchase request.
        RewardOffer offer = new RewardOffer(SkuType.IN_APP,
                host.getUpgradeViewModel().upgradeSkuProvider.getSku());

        Bundle arguments = args;
        if (arguments != null) {
            arguments.getBoolean("auto_purchase", false);
        }

        PromoUpgradeFragment fragment = host;
        // A null manager means the field was never set. The call throws
        // UninitializedPropertyAccessException before any purchase starts, so the throw null line
        // is never reached.
        BillingManager billingManager = fragment.billingManager;
        if (billingManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("\u02ce");
            throw null;
        }
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        billingManager.launchPurchase(fragment.requireActivity(), offer);
        Objects.requireNonNull(host.getUpgradeViewModel());
    }

    /**
     * Observes the license status and moves to the thanks screen once it is active.
     */
    public final void observePurchaseResult() {
        // This has the same uninitialized check as billingManager in startPurchase.
        LicenseStatusSource licenseStatusSource = host.licenseStatusSource;
        if (licenseStatusSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("\u02cb");
            throw null;
        }
        // This is bound to the view lifecycle, so call it only while the view exists.
        // getViewLifecycleOwner throws before the view is created, and the observer is removed
        // when the view is destroyed.
        licenseStatusSource.getActive().observe(host.getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean active) {
                // areEqual also accepts null, which counts as not active.
                if (Intrinsics.areEqual(active, Boolean.TRUE)) {
                    // Leave the upgrade screen before showing the thanks screen.
                    AppHelpers.findNavController(host).navigateUp();
                    // This runs after navigateUp, so the thanks screen is opened from the screen
                    // below the upgrade screen.
                    NavigateDataKt.navigate(new NavigateData(R.id.upgradeSuccessFragment, null, null, 6),
                            AppHelpers.findNavController(host));
                }
            }
        });
    }

    public PurchaseFlow(PromoUpgradeFragment host, Bundle args) {
        this.host = host;
        this.args = args;
        onPurchaseTrigger = new PurchaseTrigger();
    }

    /**
     * Starts a purchase for the given purchase trigger category.
     */
    private final class PurchaseTrigger extends Lambda implements Function1 {

        PurchaseTrigger() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            // The cast and the null check reject any value that is not a non-null String.
            String purchaseTriggerCategory = (String) value;
            Intrinsics.checkNotNullParameter(purchaseTriggerCategory, "purchaseTriggerCategory");
            startPurchase(purchaseTriggerCategory);
            return Unit.INSTANCE;
        }
    }

    /** Starts a purchase for the category, the name the upgrade screens call it by. */
    public final void startUpgrade(String purchaseTriggerCategory) {
        startPurchase(purchaseTriggerCategory);
    }

    /** Starts watching for the purchase result; call once the view exists. */
    public final void prepare() {
        observePurchaseResult();
    }

    /** The click handler of the promo items: starts a purchase for the clicked category. */
    public final Function1<String, Unit> getOnItemClick() {
        return onPurchaseTrigger;
    }
}
