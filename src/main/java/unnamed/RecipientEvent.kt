package unnamed

/**
 * What the line picker reports about the recipient: a number that the selected line cannot
 * message.
 */
sealed interface RecipientEvent {
    data object DisabledRecipient : RecipientEvent
}
