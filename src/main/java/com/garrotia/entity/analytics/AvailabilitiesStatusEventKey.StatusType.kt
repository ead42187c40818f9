package com.garrotia.entity.analytics

/**
 * AUTO is a third status alongside AVAILABLE and UNAVAILABLE, so the type is not a boolean.
 */
enum class `AvailabilitiesStatusEventKey$StatusType` {
    AVAILABLE,
    UNAVAILABLE,
    AUTO
}
