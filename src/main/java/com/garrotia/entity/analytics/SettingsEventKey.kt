package com.garrotia.entity.analytics

object SettingsEventKey {
    /**
     * WORKING_HOURS and LANGUAGE also appear in SettingsEventKey.Name as separate constants.
     */
    enum class Category {
        ACCOUNT,
        LANGUAGE,
        SOUNDS,
        QUALITY,
        WORKING_HOURS,
        PRIVACY_PERMISSIONS,
    }

    /**
     * SYSTEM is a third option besides ON and OFF, so it is not boolean.
     */
    enum class DarkModeValue {
        ON,
        OFF,
        SYSTEM,
    }

    /**
     * Eleven setting names.
     */
    enum class Name {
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
}
