/*
 * An interface of five String getters, all of which an implementation must supply.
 */
package telmeto.shop.view;

public interface ShopFeedItem {

    String getFeedItemId();

    String getTitle();

    String getDescription();

    String getImageUrl();

    String getDestinationUrl();
}
