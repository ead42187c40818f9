package com.garrotia.preferences.call.quality.network.quality

/**
 * Declaration order sets each constant's ordinal.
 */
internal enum class Quality {
    HIGHEST,
    MEDIUM,
    PHONE
}
