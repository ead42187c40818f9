package unnamed

import com.garrotia.entity.reference.LineId

/**
 * Common interface for conversation analytics events.
 */
public interface CallDetails : Event {

    /**
     * The line of the conversation.
     */
    public val duration: LineId

    /**
     * External phone number of the conversation.
     */
    public val label: String

    /**
     * Id of the conversation.
     */
    public val number: ConversationId?
}
