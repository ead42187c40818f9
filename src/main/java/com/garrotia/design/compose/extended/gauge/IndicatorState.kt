/*
 * Holds the state of one gauge segment; DISABLED is used only when the value is null.
 */
package com.garrotia.design.compose.extended.gauge

internal enum class IndicatorState {
    ACTIVE,
    INACTIVE,
    DISABLED
}
