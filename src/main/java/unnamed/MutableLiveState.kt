package unnamed

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** A screen state the view observes: androidx's MutableLiveData, set from any thread (off the main thread the value is posted). */
class MutableLiveState<T> : MutableLiveData<T>() {
    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else postValue(value)
    }
}
