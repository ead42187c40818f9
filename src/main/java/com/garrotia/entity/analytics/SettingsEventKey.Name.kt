package com.garrotia.entity.analytics

/**
 * Eleven setting names; the '$' in the type name needs backtick quoting.
 */
enum class `SettingsEventKey$Name` {
    WORKING_HOURS,
    PASSWORD,
    FIRST_NAME,
    LAST_NAME,
    PICTURE,
    LANGUAGE,
    RINGTONE,
    DARK_MODE,
    MICROPHONE,
    CONTACTS,
    ROAMING,
}
