package unnamed

import com.garrotia.entity.Line

/**
 * Opens a conversation with a contact: the user's line and the contact's number (formatted
 * internationally) to write from and to, or null when no such pair is found.
 */
interface MessageContactUseCase {
    suspend fun openConversation(contact: ContactInfo): Pair<Line, String>?
}
