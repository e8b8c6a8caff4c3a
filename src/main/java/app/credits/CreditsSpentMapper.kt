/*
 * Converts credit-spend transactions to and from their stored entity form by copying each field,
 * except remixIds, which is kept as a JSON string written and read with the shared Gson instance.
 */
package app.credits

import telmeto.credits2.CreditsSpentTransaction
import telmeto.wallpapers.network.wallpaperAssetsGson
import com.google.gson.reflect.TypeToken

fun CreditsSpentTransaction.toCreditsSpentEntity(): CreditsSpentEntity = CreditsSpentEntity(
    dateTime = dateTime,
    credits = credits,
    transactionId = transactionId,
    designId = designId,
    remixIds = wallpaperAssetsGson.toJson(remixIds)
)

fun CreditsSpentEntity.toCreditsSpentTransaction(): CreditsSpentTransaction = CreditsSpentTransaction(
    dateTime,
    credits,
    transactionId,
    designId,
    wallpaperAssetsGson.fromJson<List<String>>(remixIds, object : TypeToken<List<String>?>() {}.type)
)
