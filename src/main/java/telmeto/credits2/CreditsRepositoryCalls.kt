package telmeto.credits2

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Kotlin callers call the suspending members of CreditsRepository (declared in Java with a
// trailing Continuation) as suspend functions; these forward to the Java members.

/** Replaces the local transactions with the given ones; see CreditsRepository.restoreTransactions. */
suspend fun CreditsRepository.restoreTransactions(appTransactions: AppTransactions): Unit =
    suspendCoroutineUninterceptedOrReturn { continuation -> restoreTransactions(appTransactions, continuation) }

/** Adds the given transactions to local storage; see CreditsRepository.saveTransactions. */
suspend fun CreditsRepository.saveTransactions(creditsTransactions: List<CreditsTransaction>): Unit =
    suspendCoroutineUninterceptedOrReturn { continuation -> saveTransactions(creditsTransactions, continuation) }

private typealias NewCreditsTransaction = CreditsTransaction

/**
 * A typed transaction in its stored form, with the kind named by [type] ("purchased", "rewarded"
 * or "spent"); only a spend carries a design id and remix ids.
 */
fun CreditsTransaction(
    dateTime: Long,
    credits: Int,
    transactionId: String,
    type: String,
    designId: String? = null,
    remixIds: List<String>? = null
): CreditsTransaction = NewCreditsTransaction(dateTime, credits, transactionId, type, designId, remixIds)
