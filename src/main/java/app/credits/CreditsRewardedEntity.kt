/*
 * Maps rows of credits_rewarded to and from CreditsRewardedTransaction, copying each field
 * unchanged. transactionId is the primary key, so the table holds one row per id.
 */
package app.credits

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import telmeto.credits2.CreditsRewardedTransaction

/** Row of the credits database for credits earned by watching a reward ad. */
@Entity(tableName = "credits_rewarded")
data class CreditsRewardedEntity(
    @ColumnInfo(name = "dateTime") val dateTime: Long,
    @ColumnInfo(name = "credits") val credits: Int,
    @PrimaryKey @ColumnInfo(name = "transactionId") val transactionId: String,
)

/**
 * Used when the repository restores rewarded credits.
 */
fun CreditsRewardedTransaction.toCreditsRewardedEntity(): CreditsRewardedEntity =
    CreditsRewardedEntity(dateTime = dateTime, credits = credits, transactionId = transactionId)

/**
 * Used for the observed list and the spend check.
 */
fun CreditsRewardedEntity.toCreditsRewardedTransaction(): CreditsRewardedTransaction =
    CreditsRewardedTransaction(dateTime, credits, transactionId)
