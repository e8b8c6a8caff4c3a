package telmeto.feed.items

/**
 * Kinds of info cards a feed shows. SWIPE and AUTO_SAVE can be dismissed for good; INTRO and SWIPE
 * open their own explanation when tapped.
 */
enum class InfoType {
    INTRO,
    SWIPE,
    AUTO_SAVE
}
