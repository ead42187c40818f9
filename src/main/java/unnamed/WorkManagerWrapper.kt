/*
 * Adapts WorkManager to the WorkScheduler interface by forwarding each call unchanged. It cancels
 * work by tag, enqueues one-off requests, and enqueues unique periodic work, where the policy
 * decides whether a job with the same name is kept or replaced.
 */
package unnamed

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest

public class WorkManagerWrapper(public val workManager: WorkManager) : WorkScheduler {

    override fun cancelWorkByTag(tag: String) {
        workManager.cancelAllWorkByTag(tag)
    }

    override fun enqueueUniquePeriodicWork(
        uniqueWorkName: String,
        existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy,
        periodicWork: PeriodicWorkRequest,
    ) {
        workManager.enqueueUniquePeriodicWork(
            uniqueWorkName,
            existingPeriodicWorkPolicy,
            periodicWork,
        )
    }

    override fun enqueueWork(workRequest: WorkRequest) {
        workManager.enqueue(workRequest)
    }
}
