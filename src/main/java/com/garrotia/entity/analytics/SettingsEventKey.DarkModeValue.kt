package com.garrotia.entity.analytics

/**
 * SYSTEM is a third option besides ON and OFF, so it is not boolean.
 */
enum class `SettingsEventKey$DarkModeValue` {
    ON,
    OFF,
    SYSTEM,
}
