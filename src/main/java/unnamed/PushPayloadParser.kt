package unnamed

import com.garrotia.entity.Line
import com.twilio.voice.CallInvite

import java.text.ParseException

interface PushPayloadParser {
    fun parseUser(payload: String): User
    fun parseLineById(payload: String): Line
    fun parseLine(payload: String): Line
    fun parseUserId(payload: String): Int
    fun parseAvailability(payload: String): UserAvailability
    fun parseSignOut(payload: String): SignOutStrategy
    fun parseContent(payload: String): String
    fun parseAvailabilityItem(payload: String): AvailabilityItem
    /**
     * The only parser that takes a userId in addition to the JSON text.
     */
    fun parseCall(json: String, userId: Int): Call2
    fun getSmsLineLabel(line: Line): String
    fun parseIntegration(payload: String): Integration
    fun getLineLabel(line: Line): String
    /**
     * The only suspend member and the only one declaring ParseException, which Java callers must
     * handle.
     */
    @Throws(ParseException::class)
    suspend fun parseCall3(payload: String): Call3
    fun parseWrapUpTime(payload: String): WrapUpTime
    /**
     * Returns the contacts paired with a list of strings.
     */
    fun parseContacts(payload: String): Pair<List<Contact>, List<String>>
    /**
     * Returns the teammate paired with a boolean.
     */
    fun parseTeammate(payload: String): Pair<Teammate, Boolean>
    fun getDataValue(data: MutableMap<String, String>): String
    fun parseCallInvite(
        payload: MutableMap<String, String>,
        invite: CallInvite,
    ): CallInvitation

    fun parseCallAssignment(payload: String): CallAssignment
}
