/*
 * Converts OpenSea network models into the app's OpenSea types, passing most text fields through
 * nullIfBlank. Assets carry their collection and traits through the mappers below. Bundles map
 * each contained asset with asOpenSeaAsset and take their price and token from their first sell
 * order. The list mappers return null for a null list, and the trait list mapper also returns null
 * for an empty one.
 */
package action.opensea.network

import action.opensea.network.model.Asset
import action.opensea.network.model.Bundle
import action.opensea.network.model.Collection
import action.opensea.network.model.PaymentTokenContract
import action.opensea.network.model.SellOrder
import action.opensea.network.model.Traits

import strings.nullIfBlank
import lists.nullIfEmpty

import opensea.OpenSeaAsset
import opensea.OpenSeaBundle
import opensea.OpenSeaCollection
import opensea.OpenSeaPaymentToken
import opensea.OpenSeaTrait

import prices.formatPrice

internal fun Asset.asOpenSeaAsset(): OpenSeaAsset {
    // The image and animation URLs fall back to their original URLs only when the first URL comes
    // back null from nullIfBlank. Prices use the last sale's total and the first sell order's
    // current price, each formatted with its own payment token's decimals.
    return OpenSeaAsset(
        id.toString(),
        tokenId.nullIfBlank(),
        name.nullIfBlank(),
        permalink.nullIfBlank(),
        collection.asOpenSeaCollection(),
        imageUrl.nullIfBlank() ?: imageOriginalUrl.nullIfBlank(),
        animationUrl.nullIfBlank() ?: animationOriginalUrl.nullIfBlank(),
        lastSale?.let { value ->
            value.totalPrice?.formatPrice(value.paymentToken.decimals)?.nullIfBlank()
        },
        sellOrders
            ?.firstOrNull()
            ?.let { sellOrder ->
                sellOrder.currentPrice.formatPrice(sellOrder.paymentTokenContract.decimals)?.nullIfBlank()
            },
        topBid?.nullIfBlank(),
        highestBuyerCommitment?.nullIfBlank(),
        ownership?.nullIfBlank(),
        traits?.asOpenSeaTraits()
    )
}

internal fun List<Asset>?.asOpenSeaAssets(): List<OpenSeaAsset>? {
    // A null list stays null, and an empty list maps to an empty list.
    return this?.map { it.asOpenSeaAsset() }
}

internal fun Bundle.asOpenSeaBundle(): OpenSeaBundle {
    // Only the first sell order counts. With no sell orders, both the price and the payment token
    // are null.
    val sellOrder = sellOrders?.firstOrNull()

    return OpenSeaBundle(
        assets.asOpenSeaAssets(),
        slug.nullIfBlank(),
        permalink.nullIfBlank(),
        name.nullIfBlank(),
        description.nullIfBlank(),
        sellOrder?.unitPrice,
        sellOrder?.paymentTokenContract?.asOpenSeaPaymentToken()
    )
}

internal fun List<Bundle>?.asOpenSeaBundles(): List<OpenSeaBundle>? {
    return this?.map { it.asOpenSeaBundle() }
}

internal fun Collection.asOpenSeaCollection(): OpenSeaCollection {
    return OpenSeaCollection(
        slug.nullIfBlank(),
        imageUrl.nullIfBlank(),
        description.nullIfBlank(),
        shortDescription.nullIfBlank()
    )
}

/**
 * Copies the fields as they are, without nullIfBlank.
 */
internal fun PaymentTokenContract.asOpenSeaPaymentToken(): OpenSeaPaymentToken {
    return OpenSeaPaymentToken(
        name,
        symbol,
        imageUrl
    )
}

internal fun Traits.asOpenSeaTrait(): OpenSeaTrait? {
    // A trait is built only when traitType and value both survive nullIfBlank; otherwise the
    // result is null.
    return traitType.nullIfBlank()?.let { traitType ->
        value
            ?.nullIfBlank()
            ?.let { value ->
                OpenSeaTrait(traitType, value, traitCount)
            }
    }
}

internal fun List<Traits>?.asOpenSeaTraits(): List<OpenSeaTrait>? {
    // Null or empty input gives null rather than an empty list.
    return if (isNullOrEmpty()) {
        null
    } else {
        // Traits that map to null are skipped, so two traits, one with a blank value, give one
        // entry.
        buildList {
            this@asOpenSeaTraits.forEach { traits ->
                traits.asOpenSeaTrait()?.let { trait ->
                    add(trait)
                }
            }
        }.nullIfEmpty
    }
}

/**
 * Formats the base price, unlike asOpenSeaAsset, which formats the current price; both pass the
 * payment token's decimals.
 */
internal val SellOrder.unitPrice: String?
    get() = basePrice.formatPrice(paymentTokenContract.decimals)
