package com.garrotia.entity.analytics

/**
 * OTHER sits beside four named reasons; a value holds exactly one reason.
 */
enum class `AvailabilitiesStatusEventKey$UnavailableReasonType` {
    LUNCH,
    BREAK,
    BACKOFFICE,
    TRAINING,
    OTHER,
}
