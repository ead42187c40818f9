package com.garrotia.entity.analytics

/**
 * WORKING_HOURS and LANGUAGE also appear in SettingsEventKey$Name as separate constants.
 */
enum class `SettingsEventKey$Category` {
    ACCOUNT,
    LANGUAGE,
    SOUNDS,
    QUALITY,
    WORKING_HOURS,
    PRIVACY_PERMISSIONS,
}
