/*
 * Contract for reacting to integer call states, returning a Job, and for hanging up.
 */
package unnamed

import kotlinx.coroutines.Job

internal interface CallStateListener {
    fun onCallStateChanged(state: Int): Job
    fun hangUp()
}
