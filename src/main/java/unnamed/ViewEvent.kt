package unnamed

/** A one-off event a screen's view model sends for the screen to show. */
sealed interface ViewEvent

/** An action had no result to show (the default line was not set). */
data object EmptyEvent : ViewEvent

/** Sharing failed. */
data object ShareFailedEvent : ViewEvent
