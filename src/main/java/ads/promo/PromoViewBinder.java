/*
 * Function object that, given a clicked view, finds the fragment hosting it. It then passes the
 * factory's navigation actions and controller, with the fixed upsell arguments, to
 * BindingUtils.bind.
 */
package ads.promo;

import android.view.View;

import action.databinding.BindingUtils;
import app.fragments.RequireAppCompatFragmentsKt;
import app.navargs.BuyLicenseUpsellNavigationArguments;

public final class PromoViewBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PromoInlineAdFactory $promoHandler;
    public final BuyLicenseUpsellNavigationArguments $target;

    public PromoViewBinder(PromoInlineAdFactory promoHandler, BuyLicenseUpsellNavigationArguments buyLicenseUpsellNavArgs) {
        super(1);
        this.$promoHandler = promoHandler;
        this.$target = buyLicenseUpsellNavArgs;
    }

    public final void invoke(View view) {
        BindingUtils.bind(this.$promoHandler.navigationActions, RequireAppCompatFragmentsKt.requireFragment(view), this.$promoHandler.navigationController, this.$target);
    }

    /**
     * Entry point used through the Function1 interface: it casts the argument to View, so a
     * non-View throws ClassCastException, and returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return kotlin.Unit.INSTANCE;
    }
}
