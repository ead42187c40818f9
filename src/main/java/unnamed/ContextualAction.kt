package unnamed

/**
 * What a contextual action hands back to its screen when the user picks it: a payload (call,
 * message, copy...), a long click on a row, or an item's request to run its payload. Screens pass
 * it on unchanged to their view model, which sends it as an event (AnalyticsEventSender).
 */
interface ContextualAction {

    /**
     * The data an action carries; each kind is handled by the screen that receives it.
     */
    interface Payload : ContextualAction {

        /**
         * Messaging a number; the action is disabled when the number can't be messaged.
         */
        interface MessagingPayload : Payload {
            val enabled: Boolean
        }
    }

    /**
     * An item's menu entry asking for its payload to be handled.
     */
    data class ActionRequested(val payload: Payload) : ContextualAction

    /**
     * A long click on a conversation row.
     */
    data class LongClick(val conversationId: ConversationId) : ContextualAction
}
