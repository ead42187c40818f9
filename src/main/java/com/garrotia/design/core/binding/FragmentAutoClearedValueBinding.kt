/*
 * A lifecycle observer typed by a view binding, reacting to its owner's destroy event through
 * onDestroy.
 */
package com.garrotia.design.core.binding

import androidx.viewbinding.ViewBinding as BindingBase
import androidx.lifecycle.DefaultLifecycleObserver as LifecycleEvents
import androidx.lifecycle.LifecycleOwner as LifecycleHost

class FragmentAutoClearedValueBinding<T : BindingBase> : LifecycleEvents {
    override fun onDestroy(owner: LifecycleHost) {
    }
}
