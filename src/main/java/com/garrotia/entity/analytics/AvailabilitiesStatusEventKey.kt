package com.garrotia.entity.analytics

object AvailabilitiesStatusEventKey {
    enum class MethodType {
        BANNER,
        SETTINGS,
    }

    /**
     * AUTO is a third status alongside AVAILABLE and UNAVAILABLE, so the type is not a boolean.
     */
    enum class StatusType {
        AVAILABLE,
        UNAVAILABLE,
        AUTO
    }

    /**
     * OTHER sits beside four named reasons; a value holds exactly one reason.
     */
    enum class UnavailableReasonType {
        LUNCH,
        BREAK,
        BACKOFFICE,
        TRAINING,
        OTHER,
    }
}
