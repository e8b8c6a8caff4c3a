/*
 * Keeps credit transactions as a list of maps in one field of the signed-in user's document, which
 * UserFirestoreRepository supplies. Reads turn whatever is stored into CreditsTransaction objects,
 * saves replace the whole list, and deletion removes only that field.
 */
package firestore.credits

import com.google.firebase.firestore.FieldValue
import firestore.user.UserFirestoreRepository
import kotlinx.coroutines.tasks.await
import telmeto.credits2.CreditsTransaction

/**
 * The credit transactions (purchased, rewarded and spent) in the user's document, field
 * creditTransactions, one map per transaction.
 */
class CreditsFirestoreRepository(private val userRepository: UserFirestoreRepository) {

    suspend fun getTransactions(): List<CreditsTransaction> {
        // Being signed out, a missing document, or a missing or non-list field all give an empty
        // list rather than an error.
        val snapshot = userRepository.userDocument()?.get()?.await() ?: return emptyList()
        val entries = snapshot.get(FIELD) as? List<*> ?: return emptyList()
        // Non-map entries are skipped, and a value of the wrong type becomes null. Numbers go
        // through Number, so a stored 5.0 gives 5 credits, and non-string remix ids are dropped.
        return entries.filterIsInstance<Map<*, *>>().map { entry ->
            CreditsTransaction(
                (entry["dateTime"] as? Number)?.toLong(),
                (entry["credits"] as? Number)?.toInt(),
                entry["transactionId"] as? String,
                entry["type"] as? String,
                entry["designId"] as? String,
                (entry["remixIds"] as? List<*>)?.filterIsInstance<String>()
            )
        }
    }

    /** Replaces the stored transactions with the given ones. */
    suspend fun saveTransactions(transactions: List<CreditsTransaction>) {
        // The document is created first because the update below needs it to exist.
        val document = userRepository.requireUserDocument() ?: return
        val entries = transactions.map { transaction ->
            mapOf(
                "dateTime" to transaction.dateTime,
                "credits" to transaction.credits,
                "transactionId" to transaction.transactionId,
                "type" to transaction.type,
                "designId" to transaction.designId,
                "remixIds" to transaction.remixIds
            )
        }
        document.update(FIELD, entries).await()
    }

    suspend fun deleteCredits() {
        val document = userRepository.userDocument() ?: return
        // The existence check comes first because an update on a missing document fails.
        if (document.get().await().exists()) {
            document.update(FIELD, FieldValue.delete()).await()
        }
    }

    private companion object {
        const val FIELD = "creditTransactions"
    }
}
