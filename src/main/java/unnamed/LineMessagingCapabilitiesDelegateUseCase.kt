/*
 * Declares the messaging checks per line and per phone number, plus default methods that give them
 * the conversation list's names. The defaults only forward to one check each, and they turn a null
 * answer into false where the underlying call returns Boolean?.
 */
package unnamed

import com.garrotia.entity.Line

/**
 * Whether the user can message a phone number, and from which line (LineMessagingCapabilitiesDelegateInteractor).
 */
interface LineMessagingCapabilitiesDelegateUseCase {
    /**
     * May return null; canMessageViaLine below counts null as false.
     */
    suspend fun isMessagingAllowedFromLine(viaLine: ViaLine, currentPhoneNumber: String): Boolean?

    suspend fun hasAnyLineMessagingCapable(currentPhoneNumber: String): Boolean?

    suspend fun isSmsAllowedFromLine(line: Line, currentPhoneNumber: String): Boolean

    suspend fun isMessagingAllowedFromLine(line: Line, currentPhoneNumber: String): Boolean

    suspend fun routeToConversation(contact: ContactInfo): Pair<Line, String>?

    suspend fun isMessagingFeatureEnabled(): Boolean

    // The names the conversation list gives these checks.
    suspend fun canMessage(currentPhoneNumber: String): Boolean = hasAnyLineMessagingCapable(currentPhoneNumber) == true

    suspend fun findMessagingLine(contact: ContactInfo): Pair<Line, String>? = routeToConversation(contact)

    /**
     * Comparing with true maps both false and null to false, and canMessage does the same for
     * hasAnyLineMessagingCapable.
     */
    suspend fun canMessageViaLine(viaLine: ViaLine, currentPhoneNumber: String): Boolean =
        isMessagingAllowedFromLine(viaLine, currentPhoneNumber) == true

    /**
     * canMessageFromLine and getLineMessagingCapabilities both ask isSmsAllowedFromLine, while
     * canContactFromLine asks isMessagingAllowedFromLine.
     */
    suspend fun canMessageFromLine(line: Line, currentPhoneNumber: String): Boolean = isSmsAllowedFromLine(line, currentPhoneNumber)

    suspend fun canContactFromLine(line: Line, currentPhoneNumber: String): Boolean = isMessagingAllowedFromLine(line, currentPhoneNumber)

    suspend fun hasMessagingCapabilities(): Boolean = isMessagingFeatureEnabled()

    suspend fun getLineMessagingCapabilities(line: Line, currentPhoneNumber: String): Boolean =
        isSmsAllowedFromLine(line, currentPhoneNumber)
}
