/*
 * Lists seven missed-call reasons, the last constant being UNKNOWN_REASON.
 */
package com.garrotia.entity.history

enum class MissedReason {
    AGENTS_DID_NOT_ANSWER,
    ABANDONED_IN_CLASSIC,
    ABANDONED_IN_IVR,
    NO_AVAILABLE_AGENT,
    OUT_OF_OPENING_HOURS,
    SHORT_ABANDONED,
    UNKNOWN_REASON
}
