/*
 * Wraps each observer so it fires only when setValue has raised the shared pending flag, which the
 * wrapper clears atomically on delivery.
 */
package com.garrotia.core.android.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/*
 * A MutableLiveData that delivers each set value to observers only once.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Observe the internal MutableLiveData
        super.observe(owner, object : Observer<T> {
            override fun onChanged(t: T) {
                // With several observers, only the first to run clears the flag and receives the
                // value; the rest skip it.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }
        })
    }

    override fun setValue(t: T?) {
        // Raised before dispatch so the wrappers see it during super.setValue.
        pending.set(true)
        super.setValue(t)
    }

}
