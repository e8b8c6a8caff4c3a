/*
 * Credits requests that CreditsViewModel handles, one method for each request.
 */
package telmeto.credits2;

public interface CreditsCallbacks {

    void onCreditsUpdated();

    void onRewardAdRequested();

    void onPurchaseRequested();

    void onSpendRequested();

}
