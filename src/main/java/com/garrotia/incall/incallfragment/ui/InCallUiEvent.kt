package com.garrotia.incall.incallfragment.ui

/**
 * One-off events of the in-call view model for its screen: a toast, a feedback message or a
 * transfer confirmation.
 */
sealed interface InCallUiEvent {
    data object BackToClient : InCallUiEvent
    data object ErrorState : InCallUiEvent
    data object UserAlreadyInCall : InCallUiEvent
    data object FeedbackMessage : InCallUiEvent
    data class TransferSuccess(val destination: String) : InCallUiEvent
}
