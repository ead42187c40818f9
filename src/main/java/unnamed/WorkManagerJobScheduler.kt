/*
 * Narrows a JobScheduler to the WorkManager job namespace; forNamespace exists only from API 34,
 * which the RequiresApi annotation enforces.
 */
package unnamed

import android.app.job.JobScheduler
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Gives the JobScheduler limited to WorkManager's namespace.
 */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
object WorkManagerJobScheduler {
    fun getWorkManagerScheduler(jobScheduler: JobScheduler): JobScheduler =
        jobScheduler.forNamespace("androidx.work.systemjobscheduler")
}
