/*
 * Holds one workspace conversation: its assignment, the latest item on each channel, its external
 * contact, line, timestamps, unread count and status. A derived property exposes the contact, and
 * a hand-written toString builds the log text from every constructor property.
 */
package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.contact.ExternalContact
import com.garrotia.entity.workspace.ConversationStatus
import java.util.Date

data class Conversation(
    val id: ChatId,
    val assigned: ConversationAssigned?,
    val engagementToDisplay: ChatItem?,
    val lastSmsMms: ChatItem?,
    val lastWhatsApp: ChatItem?,
    val lastMessage: ChatItem?,
    val external: ContactData,
    val externalPhoneNumber: ExternalContact,
    val line: Line,
    val createdAt: Date,
    val closedAt: Date?,
    val updatedAt: Date?,
    val lastTransitionAt: Date?,
    val unreadEngagements: Int,
    val status: ConversationStatus,
    val customerServiceWindowClosingTime: Date?
) {
    /**
     * Returns externalPhoneNumber itself, so contact and externalPhoneNumber are always the same
     * object. It is not a constructor property, so equals, copy and toString ignore it.
     */
    val contact: ExternalContact get() = externalPhoneNumber

    /**
     * This replaces the data-class toString. Each property added to the constructor must be added
     * here by hand, or it will not appear in logs.
     */
    override fun toString(): String {
        return "Conversation(id=$id, assigned=$assigned, engagementToDisplay=$engagementToDisplay, " +
            "lastSmsMms=$lastSmsMms, lastWhatsApp=$lastWhatsApp, lastMessage=$lastMessage, external=$external, " +
            "externalPhoneNumber=$externalPhoneNumber, line=$line, createdAt=$createdAt, closedAt=$closedAt, " +
            "updatedAt=$updatedAt, lastTransitionAt=$lastTransitionAt, unreadEngagements=$unreadEngagements, " +
            "status=$status, customerServiceWindowClosingTime=$customerServiceWindowClosingTime)"
    }
}
