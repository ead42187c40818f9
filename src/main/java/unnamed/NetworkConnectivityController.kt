/*
 * Tells WorkManager's constraint system when work needing an unmetered network must wait.
 * hasConstraint picks the work specs this controller governs, and isConstrained judges each
 * network state the tracker supplies.
 */
package unnamed

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

class NetworkConnectivityController(
    tracker: ConstraintTracker<NetworkState>
) :
    BaseConstraintController<NetworkState>(tracker) {

    override val reason: Int = 7

    // An unmetered network is required; from API 30 a temporarily unmetered one also counts.
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val type = workSpec.constraints.requiredNetworkType
        return type == NetworkType.UNMETERED ||
            (Build.VERSION.SDK_INT >= 30 && type == NetworkType.TEMPORARILY_UNMETERED)
    }

    /**
     * Blocks when disconnected or metered: a connected metered network gives true, a connected
     * unmetered one false, and any disconnected state true.
     */
    override fun isConstrained(value: NetworkState): Boolean {
        return !value.isConnected || value.isMetered
    }
}
