/*
 * Function object that calls onStop2 on whatever listener it is given.
 */
package com.garrotia.incall.incallfragment

import unnamed.ViewLifecycleListener

object DisplayCallEndedOrFinishLambda : Function1<ViewLifecycleListener, Unit> {
    override fun invoke(it: ViewLifecycleListener) {
        it.onStop2()
    }
}
