package unnamed

import com.garrotia.entity.Line

/**
 * Whether the user can message a phone number, and from which line (LineMessagingCapabilitiesDelegateInteractor).
 */
interface LineMessagingCapabilitiesDelegateUseCase {
    suspend fun isMessagingAllowedFromLine(viaLine: ViaLine, currentPhoneNumber: String): Boolean?

    suspend fun hasAnyLineMessagingCapable(currentPhoneNumber: String): Boolean?

    suspend fun isSmsAllowedFromLine(line: Line, currentPhoneNumber: String): Boolean

    suspend fun isMessagingAllowedFromLine(line: Line, currentPhoneNumber: String): Boolean

    suspend fun routeToConversation(contact: ContactInfo): Pair<Line, String>?

    suspend fun isMessagingFeatureEnabled(): Boolean
}
