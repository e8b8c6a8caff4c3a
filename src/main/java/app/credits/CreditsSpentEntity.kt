package app.credits

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the credits database for one spend; remixIds holds the remix ids as JSON text
 * (see CreditsSpentMapper).
 */
@Entity(tableName = "credits_spent")
data class CreditsSpentEntity(
    @ColumnInfo(name = "dateTime") val dateTime: Long,
    @ColumnInfo(name = "credits") val credits: Int,
    @PrimaryKey @ColumnInfo(name = "transactionId") val transactionId: String,
    @ColumnInfo(name = "designId") val designId: String?,
    @ColumnInfo(name = "remixIds") val remixIds: String?,
)
