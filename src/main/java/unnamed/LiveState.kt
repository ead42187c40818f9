package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Observable state a view model posts from any thread; observers get the latest value on the main
 * thread.
 */
open class LiveState<T> : MutableLiveData<T>() {
    fun post(value: T) {
        postValue(value)
    }
}
