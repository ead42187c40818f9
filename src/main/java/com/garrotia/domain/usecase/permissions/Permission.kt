package com.garrotia.domain.usecase.permissions

/**
 * Permissions the user can grant / refuse.
 */
enum class Permission {
    /**
     * Permission concerning access to microphone
     */
    MICRO,

    /**
     * Permission concerning contacts synchronisation
     */
    CONTACTS_SYNC,

    /**
     * Permission concerning disabling the battery-saving mode to work properly in background
     */
    DOZE,

    /**
     * Permission concerning access to phone
     */
    PHONE,

    /**
     * Permission concerning concurrent calls
     */
    CONCURRENT_CALL,

    /**
     * Permission concerning using Bluetooth
     */
    BLUETOOTH,

    /**
     * Permission concerning showing notifications
     */
    NOTIFICATIONS,

    /**
     * Permission concerning showing notification with full screen flag
     */
    FULL_SCREEN,
}
