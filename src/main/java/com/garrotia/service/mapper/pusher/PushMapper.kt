/*
 * Turns push-event payloads into domain objects. Most methods parse the JSON string into a remote
 * DTO class through the private fromJson helper, then hand that DTO to one of the injected
 * mappers. mapContact and mapCall call the converter directly instead. parseCallInvite and
 * getDataValue pass their arguments straight to callInvitationMapper. The two label methods build
 * localized strings from Context resources. The class keeps no mutable state, so its methods can
 * be called in any order.
 */
package com.garrotia.service.mapper.pusher

import android.content.Context
import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId
import com.garrotia.service.api.model.insight.RemoteIntegration
import com.google.gson.reflect.TypeToken
import com.twilio.voice.CallInvite
import java.text.ParseException
import unnamed.UserAvailability
import unnamed.AvailabilityItem
import unnamed.PushMapper2
import unnamed.AvailabilityPreferenceMapper
import unnamed.AvailabilityResponse
import unnamed.AvailabilityStatusDto
import unnamed.Call
import unnamed.CallAssignment
import unnamed.CallInvitation
import unnamed.CallInvitationMapper
import unnamed.Call3
import unnamed.CallMetadataMapper
import com.garrotia.api.rest.incall.model.RemoteCallMetadata
import com.garrotia.service.api.model.user.RemoteTimezoneUpdate
import unnamed.Contact
import unnamed.ContactMapper
import unnamed.User
import unnamed.InsightItemMapper
import unnamed.Integration
import unnamed.JsonConverter
import unnamed.LineMapper2
import unnamed.PushPayloadParser
import unnamed.R
import unnamed.RemoteLookup
import unnamed.RemotePusherAddedLine
import unnamed.RemotePusherContact
import unnamed.RemotePusherDeletedLine
import unnamed.RemotePusherHistoryItem
import unnamed.RemotePusherLine
import com.garrotia.api.rest.user.model.user.RemoteUser
import unnamed.RemoteSourceFactory
import unnamed.SignOutDto
import unnamed.SignOutHard
import unnamed.SignOutSoft
import unnamed.SignOutStrategy
import unnamed.Teammate
import unnamed.TeammateDto
import unnamed.ContactMapper3
import unnamed.UserMapper
import unnamed.WrapUpTime
import unnamed.WrapUpTimeDto
import unnamed.WrapUpTimeMapper

class PushMapper(
    private val context: Context,
    private val gson: JsonConverter,
    private val callMapper: CallMetadataMapper,
    private val callInvitationMapper: CallInvitationMapper,
    private val availabilityMapper: PushMapper2,
    private val userMapper: UserMapper,
    private val teammateMapper: ContactMapper3,
    private val callItemMapper: RemoteLookup,
    private val lineMapper: LineMapper2,
    private val integrationMapper: InsightItemMapper,
    private val contactMapper: ContactMapper,
    private val availabilityPreferenceMapper: AvailabilityPreferenceMapper,
    private val wrapUpTimeMapper: RemoteSourceFactory,
) : PushPayloadParser {

    override fun parseCallInvite(payload: Map<String, String>, invite: CallInvite): CallInvitation =
        callInvitationMapper.parseCallInvite(payload, invite)

    override fun getDataValue(data: Map<String, String>): String =
        callInvitationMapper.getDataValue(data)

    override fun mapContact(payload: String): Pair<List<Contact>, List<String>> {
        // A TypeToken is needed because a Class object cannot carry the generic Map type. For
        // example, {"a": {…}, "b": null} gives ([contact mapped from "a"], ["b"]).
        val map = gson.fromJson<Map<String, RemotePusherContact?>>(
            payload,
            object : TypeToken<Map<String, RemotePusherContact?>>() {}.type,
        )
        // Entries without a contact are returned by key only
        return Pair(
            map.values.filterNotNull().map { item: RemotePusherContact ->
                contactMapper.toDomain(item)
            },
            map.filter { it.value == null }.keys.toList(),
        )
    }

    override fun parseCallAssignment(payload: String): CallAssignment =
        fromJson(payload, CallAssignment::class.java)

    /**
     * Only userId is copied as is; the preference field goes through availabilityPreferenceMapper.
     */
    override fun mapAvailability(payload: String): UserAvailability {
        val model = fromJson(payload, AvailabilityResponse::class.java)
        return UserAvailability(userId = model.userId, availabilityPreference = availabilityPreferenceMapper.fromRemote(model.preference))
    }

    /**
     * Of the parsed RemoteTimezoneUpdate, only its timezone field is returned.
     */
    override fun mapIdentifier(payload: String): String = fromJson(payload, RemoteTimezoneUpdate::class.java).timezone

    override fun mapUser(payload: String): User =
        userMapper.map(fromJson(payload, RemoteUser::class.java))

    /**
     * This expects the payload in the RemotePusherAddedLine wrapper shape, while mapRemoteLine
     * expects the bare RemotePusherLine shape. Both go through the same lineMapper.toLine.
     */
    override fun mapLine(payload: String): Line =
        lineMapper.toLine(fromJson(payload, RemotePusherAddedLine::class.java))

    /**
     * Only the nested line's pusherLineId survives; every other field of the deleted-line payload
     * is dropped.
     */
    override fun mapLineId(payload: String): LineId =
        fromJson(payload, RemotePusherDeletedLine::class.java).line.let { LineId(it.pusherLineId) }

    override fun mapRemoteLine(payload: String): Line =
        lineMapper.toLine(fromJson(payload, RemotePusherLine::class.java))

    /**
     * Matching is exact and case-sensitive: any strategy other than "soft" or "hard" throws
     * IllegalArgumentException, "Soft" included.
     */
    override fun mapSignOutStrategy(payload: String): SignOutStrategy =
        when (fromJson(payload, SignOutDto::class.java).strategy) {
            "soft" -> SignOutSoft
            "hard" -> SignOutHard
            else -> throw IllegalArgumentException("Illegal strategy from the Pusher SignOut event")
        }

    /**
     * userId is forwarded to callMapper together with a null third argument.
     */
    override fun mapCall(json: String, userId: Int): Call =
        callMapper.mapToCall(gson.fromJson(json, RemoteCallMetadata::class.java), userId, null)

    /**
     * The label comes from displayLabel. A line named "" with displayPhoneNumber "+1 555" yields
     * sms_to_title formatted with "+1 555" when SMS-capable, and sms_not_available_title
     * otherwise.
     */
    override fun getSmsLineLabel(line: Line): String = line.displayLabel().let {
        if (line.messagingCapabilities.isSmsCapable) context.getString(R.string.sms_to_title, it)
        else context.getString(R.string.sms_not_available_title, it)
    }

    /**
     * The !! throws NullPointerException whenever teammateMapper returns null for the DTO. The
     * online flag is taken straight from the DTO rather than from the mapped teammate.
     */
    override fun mapTeammate(payload: String): Pair<Teammate, Boolean> {
        val dto = fromJson(payload, TeammateDto::class.java)
        return Pair(teammateMapper.toTeammate(dto)!!, dto.isOnline)
    }

    override fun mapIntegration(payload: String): Integration =
        integrationMapper.buildIntegrationItem(
            fromJson(payload, RemoteIntegration::class.java)
        )

    /**
     * This follows the same rule as getSmsLineLabel, SMS capability choosing between two strings,
     * but it uses the calls-from resources.
     */
    override fun getLineLabel(line: Line): String {
        val lineLabel = line.displayLabel()
        return if (line.messagingCapabilities.isSmsCapable) context.getString(R.string.calls_from_title, lineLabel)
        else context.getString(R.string.calls_from_no_capable, lineLabel)
    }

    @Throws(ParseException::class)
    override suspend fun mapCallItem(payload: String): Call3? =
        callItemMapper.lookup(fromJson(payload, RemotePusherHistoryItem::class.java))

    /**
     * When wrapUpTimeMapper.create returns null, the result falls back to a wrap-up time of zero
     * seconds.
     */
    override fun mapWrapUpTime(payload: String): WrapUpTime =
        wrapUpTimeMapper.create(fromJson(payload, WrapUpTimeDto::class.java)) ?: WrapUpTimeMapper.fromSeconds(0)

    override fun mapAvailabilityStatus(payload: String): AvailabilityItem =
        availabilityMapper.map(
            fromJson(payload, AvailabilityStatusDto::class.java)
        )

    // Falls back to the phone number when the line name is blank
    private fun Line.displayLabel(): String = name.ifBlank { null } ?: displayPhoneNumber

    /**
     * All payload-string parsing except mapContact and mapCall runs through here.
     */
    private fun <T> fromJson(json: String, entityClass: Class<T>): T = gson.fromJson(json, entityClass)

}
