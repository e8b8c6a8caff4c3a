package livedata;

import events.LiveEvent;

/** A one-shot event stream a view model sets (the same class as events.LiveEvent). */
public class MutableLiveDataEvent<T> extends LiveEvent<T> {
}
