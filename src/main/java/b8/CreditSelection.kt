package b8

/**
 * What a feed item was picked from (a design, a category); its title names the item in the feed.
 */
interface CreditSelection {
    val title: String?
}
