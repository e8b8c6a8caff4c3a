package ads.promo;

import android.view.View;

import action.databinding.BindingUtils;
import app.fragments.RequireAppCompatFragmentsKt;
import app.navargs.BuyLicenseUpsellNavigationArguments;

public final class PromoViewBinder extends an.j_2 implements zm.l_2 {
    public final PromoInlineAdFactory $promoHandler;
    public final BuyLicenseUpsellNavigationArguments $target;

    public PromoViewBinder(PromoInlineAdFactory promoHandler, BuyLicenseUpsellNavigationArguments buyLicenseUpsellNavArgs) {
        super(1);
        this.$promoHandler = promoHandler;
        this.$target = buyLicenseUpsellNavArgs;
    }

    /**
     * Builds the upsell navigation from the fragment that holds the clicked view. A view outside
     * any fragment cannot get that fragment.
     */
    public final void invoke(View view) {
        BindingUtils.bind(this.$promoHandler.navigationActions, RequireAppCompatFragmentsKt.requireFragment(view), this.$promoHandler.navigationController, this.$target);
    }

    @Override
    public Object m(Object obj) {
        invoke((View) obj);
        return om.o_2.a;
    }
}
