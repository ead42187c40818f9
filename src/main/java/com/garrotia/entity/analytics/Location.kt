package com.garrotia.entity.analytics

object Location {
    /**
     * LOCATION_UNSPECIFIED is an ordinary constant, not a default; nothing here selects it
     * automatically.
     */
    enum class Location {
        CALL_ENDED,
        CALL_HISTORY,
        LOCATION_UNSPECIFIED,
        CALL_DETAIL,
        IN_CALL,
        CALL_RING,
        SETTINGS,
        ONBOARDING,
        DIALER_SCREEN,
        ACTION_REQUIRED_PANEL,
        CONVERSATION,
        CONVERSATION_HISTORY,
        CONTACT_DETAIL,
        HOME_SCREEN,
        PEOPLE,
        TEAMMATE_DETAILS,
        MESSAGING_TAB,
        NOTIFICATION,
        INBOX
    }
}
