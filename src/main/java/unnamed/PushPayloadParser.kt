/*
 * Declares how push payloads, given as strings or string maps, are turned into domain objects such
 * as users, lines, availability, calls, contacts, teammates, integrations and call invitations,
 * plus two label helpers for lines.
 */
package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId
import com.twilio.voice.CallInvite

import java.text.ParseException

interface PushPayloadParser {
    fun mapUser(payload: String): User
    fun mapRemoteLine(payload: String): Line
    fun mapLine(payload: String): Line
    fun mapLineId(payload: String): LineId
    fun mapAvailability(payload: String): UserAvailability
    fun mapSignOutStrategy(payload: String): SignOutStrategy
    fun mapIdentifier(payload: String): String
    fun mapAvailabilityStatus(payload: String): AvailabilityItem
    fun mapCall(json: String, userId: Int): Call
    fun getSmsLineLabel(line: Line): String
    fun mapIntegration(payload: String): Integration
    fun getLineLabel(line: Line): String
    /**
     * mapCallItem suspends, returns a nullable Call3, and declares ParseException so that Java
     * callers see it as checked.
     */
    @Throws(ParseException::class)
    suspend fun mapCallItem(payload: String): Call3?
    fun mapWrapUpTime(payload: String): WrapUpTime
    fun mapContact(payload: String): Pair<List<Contact>, List<String>>
    fun mapTeammate(payload: String): Pair<Teammate, Boolean>
    fun getDataValue(data: Map<String, String>): String
    /**
     * Unlike the string mappers, parseCallInvite combines the raw payload map with a CallInvite
     * object.
     */
    fun parseCallInvite(
        payload: Map<String, String>,
        invite: CallInvite,
    ): CallInvitation

    fun parseCallAssignment(payload: String): CallAssignment
}
