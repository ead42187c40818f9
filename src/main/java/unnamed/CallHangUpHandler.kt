/*
 * Contract for hanging up a call, optionally a given invitation, returning a Job.
 */
package unnamed

import kotlinx.coroutines.Job

interface CallHangUpHandler {
    fun hangUpCall(callInvitation: CallInvitation? = null): Job
}
