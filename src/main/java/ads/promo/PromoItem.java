/*
 * Contract for a promo card: optional text and background ids, plus a required layout id.
 */
package ads.promo;

public interface PromoItem {
    Integer getBackgroundDrawable();

    int getLayoutIdRes();

    Integer getSummary();

    Integer getTitle();
}
