package telmeto.credits2;

import androidx.lifecycle.LiveData;

import model.CreditsModel;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Stores the balance and the three kinds of credit transactions, each exposed as its own list, the
 * same split AppTransactions uses.
 */
public interface CreditsRepository {

    LiveData<List<CreditsSpentTransaction>> getSpentTransactions();

    /**
     * CreditsViewModel reads this value at construction and calls intValue on it, so it must
     * already hold a value by then.
     */
    LiveData<Integer> getBalance();

    /** The balance under the name the wallpaper lists read it by. */
    default LiveData<Integer> getCredits() {
        return getBalance();
    }

    LiveData<Unit> getRefreshEvents();

    LiveData<List<CreditsRewardedTransaction>> getRewardedTransactions();

    LiveData<List<CreditsPurchasedTransaction>> getPurchasedTransactions();

    /**
     * @param appTransactions contains credits transactions
     * @see telmeto.credits2.AppTransactions
     */
    Object restoreTransactions(AppTransactions appTransactions, Continuation<? super Unit> completion);

    /**
     * Saves list of {@link telmeto.credits2.CreditsTransaction}
     *
     * @param creditsTransactions List of credits transactions
     * @param completion          Continuation
     * @see telmeto.credits2.CreditsTransaction
     */
    Object saveTransactions(List<CreditsTransaction> creditsTransactions, Continuation<? super Unit> completion);

    /**
     * @param cost                 Number of credits to spend
     * @param creditType           Type of credit to spend
     * @param creditIds            Ids of the credits
     * @param continuation         Continuation
     */
    Object spendCredits(int cost,
                        CreditsModel.CreditType creditType,
                        List<CreditsModel.CreditId> creditIds,
                        Continuation<? super Boolean> continuation);

    /** The credit balance (same as getBalance()). */
    default LiveData<Integer> credits() {
        return getBalance();
    }
}
