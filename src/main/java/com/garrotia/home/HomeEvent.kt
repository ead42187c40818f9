package com.garrotia.home

/**
 * Being sealed, a when over HomeEvent can be exhaustive without an else branch.
 */
sealed class HomeEvent {
    data class LineAdded(val message: String) : HomeEvent()

    data class LineRemoved(val message: String) : HomeEvent()

    data object AppUpdate : HomeEvent()

    data object AvailableLanguage : HomeEvent()

    data object ConversationClosed : HomeEvent()

    data object MessagingTabHidden : HomeEvent()

    data object MessagingTabVisible : HomeEvent()
}
