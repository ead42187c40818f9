/*
 * Picks the badge background and text colors used by Badge.
 */
package com.garrotia.design.compose.extended.badge

public enum class BadgeType {
    DEFAULT,
    OTHER,
    YELLOW,
}
