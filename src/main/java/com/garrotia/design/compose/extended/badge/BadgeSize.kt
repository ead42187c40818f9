/*
 * Sets badge dimensions: S is the small default and M is larger.
 */
package com.garrotia.design.compose.extended.badge

public enum class BadgeSize {
    S,
    M,
}
