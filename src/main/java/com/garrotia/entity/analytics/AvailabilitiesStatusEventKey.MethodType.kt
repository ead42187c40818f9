package com.garrotia.entity.analytics

/**
 * Because of the '$' in the type name, every reference needs backtick quoting.
 */
enum class `AvailabilitiesStatusEventKey$MethodType` {
    BANNER,
    SETTINGS,
}
