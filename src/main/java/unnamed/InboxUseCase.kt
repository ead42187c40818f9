package unnamed

import com.garrotia.entity.Line

/** What the user may do from the inbox: message or call from a line, and the contact behind a number. */
interface InboxUseCase {
    suspend fun canMessage(currentPhoneNumber: String): Boolean
    suspend fun findMessagingLine(contact: MessagingContact): Pair<Line, String>?
    suspend fun canMessageViaLine(viaLine: LineReference, currentPhoneNumber: String): Boolean
    suspend fun checkPermissions(): Boolean
    suspend fun checkCallPermission(line: Line, externalPhoneNumber: String): Boolean
    suspend fun canMessageFromLine(line: Line, currentPhoneNumber: String): Boolean
    suspend fun canContactFromLine(line: Line, currentPhoneNumber: String): Boolean
    suspend fun hasMessagingCapabilities(): Boolean
    suspend fun getContactByPhoneNumber(phoneNumberAsId: String): Contact?
    suspend fun getUserCompanyId(): Int?
    suspend fun formatPhoneNumber(phoneNumber: String): String?
}
