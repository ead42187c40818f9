/*
 * Constraint controller over network state. c selects specs whose network type is
 * NetworkType.CONNECTED, e reports stopReason 7, and f is true whenever the state's a() or d() is
 * false.
 */
package unnamed

import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.BaseConstraintController

class NetworkConnectedConstraintController internal constructor(tracker: ConstraintTracker<NetworkState>) :
    BaseConstraintController<NetworkState>(tracker) {

    val stopReason = 7

    override fun c(workSpec: WorkSpec): Boolean =
        workSpec.j.f() == NetworkType.CONNECTED

    override fun e(): Int = stopReason

    override fun f(value: NetworkState): Boolean {
        return !value.a() || !value.d()
    }
}
