package com.garrotia.design.core.binding

import unnamed.BindingBase
import unnamed.LifecycleEvents
import unnamed.LifecycleHost

/**
 * Holds no state; onDestroy is overridden but performs no work.
 */
class FragmentAutoClearedValueBinding<T : BindingBase> : LifecycleEvents {
    override fun onDestroy(owner: LifecycleHost) {
    }
}
