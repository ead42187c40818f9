/*
 * Defines three swipe positions: open at start, closed, open at end.
 */
package com.garrotia.design.compose.molecule.gesture

enum class SwipeAnchors {
    START_OPEN,
    CLOSED,
    END_OPEN,
}
