/*
 * A Thread that runs the given runnable under a name and also carries its TaskType.
 */
package unnamed

import com.rudderstack.android.ruddermetricsreporterandroid.internal.TaskType

internal class TaskThread(
    runnable: Runnable,
    name: String,
    val taskType: TaskType
) : java.lang.Thread(runnable, name)
