/*
 * Splits a char sequence lazily into the index ranges between matches. nextSearch returns the
 * index and length of the next match at or after a position, or null. A positive limit caps how
 * many ranges are produced.
 */
package app.text.search

private class FindRangeSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val nextSearch: CharSequence.(Int) -> Pair<Int, Int>?,
) : Sequence<IntRange> {

  override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
    var nextState = -1 // -1 for unknown, 0 for done, 1 for continue
    var nextItem: IntRange? = null
    var counter = 0
    var currentStartIndex = startIndex.coerceIn(0, input.length)
    var nextSearchIndex = currentStartIndex

    // Example: for input "a,b,c" with comma matches and limit 0, this yields 0..0, 2..2, then 4..4
    // once no match remains. With limit 2, the second call yields 2..4. Empty input yields one
    // empty range, 0..-1.
    private fun calcNext() {
      if (nextSearchIndex < 0) {
        nextState = 0
        nextItem = null
      } else {
        if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
          nextItem = currentStartIndex..input.lastIndex
          nextSearchIndex = -1
        } else {
          val match = input.nextSearch(nextSearchIndex)
          if (match == null) {
            nextItem = currentStartIndex..input.lastIndex
            nextSearchIndex = -1
          } else {
            val (index, length) = match
            nextItem = currentStartIndex until index
            currentStartIndex = index + length
            // A zero-length match moves the search on by one, so the same index is not found again
            // forever.
            nextSearchIndex = currentStartIndex + (if (length == 0) 1 else 0)
          }
        }
        nextState = 1
      }
    }

    override fun next(): IntRange {
      if (nextState == -1)
        calcNext()
      if (nextState == 0)
        throw NoSuchElementException()
      val result = nextItem as IntRange
      // Clean next to avoid keeping reference on yielded instance
      nextItem = null
      nextState = -1
      return result
    }

    override fun hasNext(): Boolean {
      if (nextState == -1)
        calcNext()
      return nextState == 1
    }
  }
}
