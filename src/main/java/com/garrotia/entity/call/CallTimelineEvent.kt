/*
 * Holds one call timeline event: a kind string, an optional branch name and digits, and when it
 * occurred.
 */
package com.garrotia.entity.call

import java.util.Date

data class CallTimelineEvent(
    val kind: String,
    val branchName: String?,
    val digits: String?,
    val occurredAt: Date
) {
    companion object {
        const val KIND_IVR = "incoming-call-ivr-branch-selected"
    }
}
