package unnamed

import androidx.lifecycle.MutableLiveData

/** A screen state the view observes: androidx's MutableLiveData. */
typealias MutableLiveState<T> = MutableLiveData<T>
