package telmeto.feed.root

/**
 * Calls the refresher whenever a value is emitted
 */
internal open class RefreshOnBoolean(private val refresher: (() -> Unit)
): Function1<Boolean, Unit> {

  /**
   * The Boolean is ignored, so true and false both refresh.
   */
  override fun invoke(_v: Boolean) {
    refresher()
  }
}
