/*
 * Closed set of home events: two carry a message string, and the rest are data objects with no
 * fields.
 */
package com.garrotia.home

sealed class HomeEvent {
    data class LineAddedEvent(val message: String) : HomeEvent()

    data class LineRemovedEvent(val message: String) : HomeEvent()

    data object AppUpdateEvent : HomeEvent()

    data object AvailableLanguageEvent : HomeEvent()

    data object ConversationClosedEvent : HomeEvent()

    data object MessagingTabHiddenEvent : HomeEvent()

    data object MessagingTabVisibleEvent : HomeEvent()
}
