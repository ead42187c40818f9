/*
 * Declares WorkManager scheduling: enqueue one request, enqueue periodic work under a unique name
 * with a conflict policy, and cancel by tag.
 */
package unnamed

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkRequest

interface WorkScheduler {
    fun enqueueWork(workRequest: WorkRequest)
    fun enqueueUniquePeriodicWork(
        uniqueWorkName: String,
        existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy,
        periodicWork: PeriodicWorkRequest,
    )

    fun cancelWorkByTag(tag: String)
}
