package app.list.items

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** The state the feed screens share with the app's frame: whether the floating action button shows. */
@Singleton
class FeedScreenState @Inject constructor() {
    val fabVisible: MutableLiveData<Boolean> = MutableLiveData(true)
}
