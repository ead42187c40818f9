/*
 * Phone number to call, optionally with a line and conversation, both null by default.
 */
package unnamed

import com.garrotia.entity.Line

data class CallPayload(
    val phoneNumber: String,
    val line: Line? = null,
    val conversationId: ConversationId? = null
) : ContactEditionPayload
