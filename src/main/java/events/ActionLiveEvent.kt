package events

/**
 * A one-shot action for the screen (open settings, start the tutorial): each value set is
 * delivered once, to one active observer, like [SingleLiveEvent].
 */
open class ActionLiveEvent<T> : SingleLiveEvent<T>()
