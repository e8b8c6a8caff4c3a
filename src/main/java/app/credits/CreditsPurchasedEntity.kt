/*
 * Maps rows of credits_purchased to and from CreditsPurchasedTransaction, copying each field
 * unchanged. transactionId is the primary key, so the table holds one row per id.
 */
package app.credits

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import telmeto.credits2.CreditsPurchasedTransaction

/** Row of the credits database for one purchased credit pack. */
@Entity(tableName = "credits_purchased")
data class CreditsPurchasedEntity(
    @ColumnInfo(name = "dateTime") val dateTime: Long,
    @ColumnInfo(name = "credits") val credits: Int,
    @PrimaryKey @ColumnInfo(name = "transactionId") val transactionId: String,
)

/**
 * Used when the repository restores or saves purchases.
 */
fun CreditsPurchasedTransaction.toCreditsPurchasedEntity(): CreditsPurchasedEntity =
    CreditsPurchasedEntity(dateTime = dateTime, credits = credits, transactionId = transactionId)

/**
 * Used for observed lists and the spend check.
 */
fun CreditsPurchasedEntity.toCreditsPurchasedTransaction(): CreditsPurchasedTransaction =
    CreditsPurchasedTransaction(dateTime, credits, transactionId)
