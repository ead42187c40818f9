package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.startconversation.entity.CallInvalidReason
import com.garrotia.startconversation.entity.MessagingInvalidReason

/**
 * What the start-conversation screen (the keypad) asks of its domain: the line and country it
 * dials and texts from, the checks on the typed number, placing the call, opening the
 * conversation, and the network quality banner.
 */
interface StartConversationGateway {
    suspend fun initialize()

    suspend fun getDefaultLine(): Line?

    suspend fun isLineDefault(): Boolean

    suspend fun selectLine(line: Line)

    suspend fun isMessagingVisible(): Boolean

    suspend fun getCountryIsoCode(): String

    /** Keeps the chosen country and gives the typed number formatted for it. */
    suspend fun saveCountryIsoCode(phoneNumber: String, countryIsoCode: String): String

    suspend fun getLastCalledPhoneNumber(): String

    suspend fun isEmergencyNumber(phoneNumber: String): Boolean

    suspend fun startEmergencyCall(phoneNumber: String, countryIsoCode: String)

    suspend fun checkCallValidity(phoneNumber: String, countryIsoCode: String): CallInvalidReason?

    /** Dials the number and gives it back in E.164. */
    suspend fun prepareOutboundCall(
        phoneNumber: String,
        countryIsoCode: String,
        dialingMode: CallEventKey.DialingMode,
    ): String

    suspend fun validateMessaging(lineNumber: String, countryIsoCode: String, phoneNumber: String): MessagingInvalidReason?

    suspend fun trackMessagingInvalid(phoneNumber: String)

    suspend fun getConversationInfo(phoneNumber: String, expectedCountryCode: String): ConversationInfo

    fun isNetworkMonitoringEnabled(): Boolean

    suspend fun startMonitoring()

    fun stopMonitoring()

    fun observeNetworkState(): StateStream<CallQualityIssue?>
}
