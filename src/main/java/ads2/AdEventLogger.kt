package ads2

/** Keeps the reward-ad events (when an ad was watched and how much it added to the meter). */
interface AdEventLogger {
    fun addAdEvent(event: AdEvent)

    /** Same as [addAdEvent]. */
    fun log(event: AdEvent) = addAdEvent(event)
}
