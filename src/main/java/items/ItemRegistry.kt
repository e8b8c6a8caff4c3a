package items

/**
 * The values one item layout shows, by the id of the view that shows each: text views take a
 * CharSequence (or a string resource id), image views a drawable resource id.
 */
class ItemRegistry {
    val values = LinkedHashMap<Int, Any?>()

    fun register(viewId: Int, value: Any?) {
        values[viewId] = value
    }
}
