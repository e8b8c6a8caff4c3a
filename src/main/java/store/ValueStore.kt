package store

import app.cancel.MutableObservableValue

/** One stored value of a small key-value store (such as the licence cache), readable, writable and observable. */
interface ValueStore<T> : MutableObservableValue<T>
