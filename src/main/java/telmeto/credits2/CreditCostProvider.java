package telmeto.credits2;

import model.CreditsModel;

/**
 * Supplies credit costs; DefaultCreditCostProvider ignores its arguments and returns fixed
 * amounts.
 */
public interface CreditCostProvider {

    /**
     * @param creditType Credit type
     * @return Cost of purchasing a credit
     */
    int getPurchaseCost(final CreditsModel.CreditType creditType);

    /**
     * @param creditId Credit Id being spent
     * @return Credits cost
     */
    int getSpendCost(CreditsModel.CreditId creditId);
}
