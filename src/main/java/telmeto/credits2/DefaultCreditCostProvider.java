/*
 * Fixed-price CreditCostProvider: every spend costs 10 and every purchase costs 30, whatever id or
 * type is passed, though a null argument is rejected.
 */
package telmeto.credits2;

import model.CreditsModel;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultCreditCostProvider implements CreditCostProvider {

    @Override
    public int getSpendCost(CreditsModel.CreditId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return 10;
    }

    @Override
    public int getPurchaseCost(final CreditsModel.CreditType id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return 30;
    }
}
