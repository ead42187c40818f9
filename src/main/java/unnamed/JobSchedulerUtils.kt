package unnamed

import android.app.job.JobInfo
import android.net.NetworkRequest

/**
 * Helpers for configuring job scheduler jobs.
 */
object JobSchedulerUtils {

    /**
     * Sets the network the job requires.
     */
    @JvmStatic
    fun applyRequiredNetwork(builder: JobInfo.Builder, networkRequest: NetworkRequest?) {
        // A null networkRequest means the job has no network requirement.
        builder.setRequiredNetwork(networkRequest)
    }
}
