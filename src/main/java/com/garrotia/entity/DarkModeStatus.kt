/*
 * Dark mode setting: forced on, forced off, or following the system.
 */
package com.garrotia.entity

enum class DarkModeStatus {
    ON,
    OFF,
    FOLLOW_SYSTEM,
}
