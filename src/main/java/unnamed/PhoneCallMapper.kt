/*
 * Converts generated GraphQL call fragments into domain call objects. Each of the four fragment
 * kinds (conference, transferred, missed inbound and plain) has its own method, but they fill the
 * shared fields the same way. Enums go through the local when-mappings; line, notes, tags and
 * transcriptions go through the injected mappers; people go through a lookup that prefers a
 * teammate and falls back to a contact. The mapper keeps no state beyond those collaborators, so
 * its methods can be called in any order.
 */
package unnamed

import com.garrotia.api.graphql.type.PhoneCallDirection
import com.garrotia.api.graphql.type.PhoneCallStatus
import com.garrotia.api.graphql.type.PhoneCallType

/**
 * Each collaborator converts one part of a call (line, teammates, external contacts, tags, notes,
 * transcriptions); this class only decides which fragment field goes to which mapper.
 */
class PhoneCallMapper(
    private val lineMapper: RemoteLineMapper,
    private val teammateMapper: TeammateMapper,
    private val contactMapper: ContactMapper2,
    private val companyMapper: CompanyMapper,
    private val callNoteMapper: CallRemoteMapper,
    private val transcriptionMapper: VoicemailCallMapper
) : RemoteMapper2 {

    /**
     * A conference call carries a participant list. Each entry becomes a teammate if it resolves
     * to one and otherwise a contact, and mapNotNull drops entries where neither resolves, so
     * three remote participants with one unresolvable give two. The transcription mapper gets both
     * the voicemail and the call transcription fragments, and both are null when the call has no
     * transcription.
     */
    override fun mapConferenceCall(remote: ConferencePhoneCallFragment): ConferencePhoneCall = remote.run {
        ConferencePhoneCall(
            callId = callId,
            callUuid = callUuid,
            archivedAt = archivedAt,
            assigned = mapEventInfo(assigned?.phoneCallAssignedFragment),
            createdAt = createdAt,
            direction = mapDirection(direction),
            duration = duration,
            line = lineMapper.map(line.lineResolverFragment.entity.onLine),
            notes = notes.map { callNoteMapper.mapRemoteWithId(callId, it.callNoteFragment) },
            status = mapStatus(status),
            tags = tags.map { companyMapper.mapTag(it.callTagFragment) },
            internalTags = internalTags.map { companyMapper.mapTagSummary(it.callTagFragment) },
            type = mapType(type),
            transcriptions = transcriptionMapper.mapVoicemail(
                transcription?.transcriptionResolverFragment?.entity?.voicemailTranscriptionFragment,
                transcription?.transcriptionResolverFragment?.entity?.callTranscriptionFragment
            ),
            caller = mapParticipant(caller.phoneCallCallerFragment),
            keyPressed = timeline?.phoneCallTimelineResolverFragment?.entity?.lastSelectedBranch?.digits,
            participant = participants.mapNotNull { fragments ->
                fragments.phoneTeammateResolverFragment?.entity?.onPhoneTeammate
                    ?.let { teammateMapper.toTeammate(it) }
                    ?: fragments.phoneContactResolverFragment?.entity
                        ?.let { contactMapper.toExternalResult(it) }

            },
            proxiedRecordingUrl = proxiedRecordingUrl
        )
    }

    /**
     * transferredFrom can only be a teammate (who transferred the call). transferredTo prefers a
     * teammate and falls back to a contact. Either one is null when nothing resolves.
     */
    override fun mapTransferredCall(remote: TransferredPhoneCall): TransferredCall = remote.run {
        // Notes are mapped with this call's callId, so each note is tied to the call it came from.
        // keyPressed is the digits of the last selected branch and is null if the timeline, its
        // entity or the branch is absent.
        TransferredCall(
            callId = callId,
            callUuid = callUuid,
            archivedAt = archivedAt,
            assigned = mapEventInfo(assigned?.phoneCallAssignedFragment),
            createdAt = createdAt,
            direction = mapDirection(direction),
            duration = duration,
            line = lineMapper.map(line.lineResolverFragment.entity.onLine),
            notes = notes.map { callNoteMapper.mapRemoteWithId(callId, it.callNoteFragment) },
            status = mapStatus(status),
            tags = tags.map { companyMapper.mapTag(it.callTagFragment) },
            internalTags = internalTags.map { companyMapper.mapTagSummary(it.callTagFragment) },
            type = mapType(type),
            caller = mapParticipant(caller.phoneCallCallerFragment),
            keyPressed = timeline?.phoneCallTimelineResolverFragment?.entity?.lastSelectedBranch?.digits,
            transcriptions = transcriptionMapper.mapVoicemail(
                transcription?.transcriptionResolverFragment?.entity?.voicemailTranscriptionFragment,
                transcription?.transcriptionResolverFragment?.entity?.callTranscriptionFragment
            ),
            participants = TransferredParticipants(
                transferredTo = transferred.to.phoneTeammateResolverFragment?.entity?.onPhoneTeammate
                    ?.let { teammateMapper.toTeammate(it) }
                    ?: transferred.to.phoneContactResolverFragment?.entity?.let { contactMapper.toExternalResult(it) },
                transferredFrom = transferred.by.phoneTeammateResolverFragment.entity?.onPhoneTeammate
                    ?.let { teammateMapper.toTeammate(it) },
            ),
            proxiedRecordingUrl = proxiedRecordingUrl,
        )
    }

    /**
     * Unlike the other call types, the recording URL here comes from the voicemail URL, and this
     * type carries no participant field. Its assignment keeps only the teammate assigned to.
     */
    override fun mapMissedInboundCall(remote: MissedInboundPhoneCallFragment): MissedInboundPhoneCall = remote.run {
        // The assignment is cut down to its assignedTo teammate, so it is null both when the call
        // has no assignment and when the assignee does not resolve to a teammate.
        MissedInboundPhoneCall(
            callId = callId,
            callUuid = callUuid,
            archivedAt = archivedAt,
            assigned = mapEventInfo(assigned?.phoneCallAssignedFragment)?.assignedTo,
            createdAt = createdAt,
            direction = mapDirection(direction),
            duration = duration,
            line = lineMapper.map(line.lineResolverFragment.entity.onLine),
            notes = notes.map { callNoteMapper.mapRemoteWithId(callId, it.callNoteFragment) },
            status = mapStatus(status),
            tags = tags.map { companyMapper.mapTag(it.callTagFragment) },
            internalTags = internalTags.map { companyMapper.mapTagSummary(it.callTagFragment) },
            type = mapType(type),
            caller = mapParticipant(caller.phoneCallCallerFragment),
            keyPressed = timeline?.phoneCallTimelineResolverFragment?.entity?.lastSelectedBranch?.digits,
            transcriptions = transcriptionMapper.mapVoicemail(
                transcription?.transcriptionResolverFragment?.entity?.voicemailTranscriptionFragment,
                transcription?.transcriptionResolverFragment?.entity?.callTranscriptionFragment
            ),
            proxiedVoicemailUrl = proxiedVoicemailUrl
        )
    }

    override fun mapPhoneCall(remote: PhoneCallFragment): PhoneCall = remote.run {
        // Only this call type has a callee, and it uses the same mapParticipant lookup as the
        // caller, so either one can be null on its own.
        PhoneCall(
            callId = callId,
            callUuid = callUuid,
            archivedAt = archivedAt,
            assigned = mapEventInfo(assigned?.phoneCallAssignedFragment),
            createdAt = createdAt,
            direction = mapDirection(direction),
            duration = duration,
            line = lineMapper.map(line.lineResolverFragment.entity.onLine),
            notes = notes.map { callNoteMapper.mapRemoteWithId(callId, it.callNoteFragment) },
            status = mapStatus(status),
            tags = tags.map { companyMapper.mapTag(it.callTagFragment) },
            internalTags = internalTags.map { companyMapper.mapTagSummary(it.callTagFragment) },
            type = mapType(type),
            transcriptions = transcriptionMapper.mapVoicemail(
                transcription?.transcriptionResolverFragment?.entity?.voicemailTranscriptionFragment,
                transcription?.transcriptionResolverFragment?.entity?.callTranscriptionFragment
            ),
            proxiedRecordingUrl = proxiedRecordingUrl,
            caller = mapParticipant(caller.phoneCallCallerFragment),
            callee = mapParticipant(callee.phoneCallCallerFragment),
            keyPressed = timeline?.phoneCallTimelineResolverFragment?.entity?.lastSelectedBranch?.digits,
        )
    }

    /**
     * Returns null for a null fragment. Otherwise assignedAt is copied as is, while assignedTo and
     * assignedBy each become a teammate only when their entity is a phone teammate; assignedBy is
     * also null when the fragment has no by field.
     */
    fun mapEventInfo(remote: PhoneCallAssignedFragment?) = remote?.run {
        Assignee(
            assignedAt = at,
            assignedTo = to.phoneTeammateResolverFragment.entity?.onPhoneTeammate
                ?.let { teammateMapper.toTeammate(it) },
            assignedBy = by?.phoneTeammateResolverFragment?.entity?.onPhoneTeammate
                ?.let { teammateMapper.toTeammate(it) },
        )
    }

    /**
     * The teammate wins over the contact: a fragment whose teammate entity resolves gives the
     * teammate even if a contact is present. With no teammate entity the contact result is used,
     * and with neither, or with a null fragment, the result is null.
     */
    fun mapParticipant(fragment: PhoneCallCallerFragment?): ContactData? = fragment?.run {
        phoneTeammateResolverFragment?.entity?.onPhoneTeammate
            ?.let { teammateMapper.toTeammate(it) }
            ?: phoneContactResolverFragment?.entity
                ?.let { contactMapper.toExternalResult(it) }
    }

    /**
     * Translates the generated direction to the domain direction of the same name; any other
     * constant becomes UNKNOWN instead of throwing.
     */
    fun mapDirection(remote: PhoneCallDirection): com.garrotia.entity.call.PhoneCallDirection =
        when (remote) {
            PhoneCallDirection.INBOUND -> com.garrotia.entity.call.PhoneCallDirection.INBOUND
            PhoneCallDirection.OUTBOUND -> com.garrotia.entity.call.PhoneCallDirection.OUTBOUND
            else -> com.garrotia.entity.call.PhoneCallDirection.UNKNOWN
        }

    /**
     * Follows the same pattern as mapDirection: IN_PROGRESS and ENDED map by name, and every other
     * status maps to UNKNOWN.
     */
    fun mapStatus(remote: PhoneCallStatus): com.garrotia.entity.call.PhoneCallStatus =
        when (remote) {
            PhoneCallStatus.IN_PROGRESS -> com.garrotia.entity.call.PhoneCallStatus.IN_PROGRESS
            PhoneCallStatus.ENDED -> com.garrotia.entity.call.PhoneCallStatus.ENDED
            else -> com.garrotia.entity.call.PhoneCallStatus.UNKNOWN
        }


    /**
     * The thirteen named types map one to one by name. A constant added to the generated enum but
     * not listed here silently maps to UNKNOWN, so each new type needs its own branch.
     */
    fun mapType(remote: PhoneCallType): com.garrotia.entity.call.PhoneCallType =
        when (remote) {
            PhoneCallType.CONFERENCE -> com.garrotia.entity.call.PhoneCallType.CONFERENCE
            PhoneCallType.EXTERNAL_TRANSFER -> com.garrotia.entity.call.PhoneCallType.EXTERNAL_TRANSFER
            PhoneCallType.INBOUND_ANSWERED -> com.garrotia.entity.call.PhoneCallType.INBOUND_ANSWERED
            PhoneCallType.INBOUND_CALLBACK_REQUEST -> com.garrotia.entity.call.PhoneCallType.INBOUND_CALLBACK_REQUEST
            PhoneCallType.INBOUND_CALLED_BACK -> com.garrotia.entity.call.PhoneCallType.INBOUND_CALLED_BACK
            PhoneCallType.INBOUND_EXTERNAL_REDIRECTION_ANSWERED -> com.garrotia.entity.call.PhoneCallType.INBOUND_EXTERNAL_REDIRECTION_ANSWERED
            PhoneCallType.INBOUND_MISSED -> com.garrotia.entity.call.PhoneCallType.INBOUND_MISSED
            PhoneCallType.INBOUND_MISSED_VOICEMAIL -> com.garrotia.entity.call.PhoneCallType.INBOUND_MISSED_VOICEMAIL
            PhoneCallType.INTERNAL_TRANSFER -> com.garrotia.entity.call.PhoneCallType.INTERNAL_TRANSFER
            PhoneCallType.OUTBOUND_ANSWERED -> com.garrotia.entity.call.PhoneCallType.OUTBOUND_ANSWERED
            PhoneCallType.OUTBOUND_FOLLOW_UP -> com.garrotia.entity.call.PhoneCallType.OUTBOUND_FOLLOW_UP
            PhoneCallType.OUTBOUND_MISSED -> com.garrotia.entity.call.PhoneCallType.OUTBOUND_MISSED
            PhoneCallType.OUTBOUND_VOICEMAIL_DROPPED -> com.garrotia.entity.call.PhoneCallType.OUTBOUND_VOICEMAIL_DROPPED
            else -> com.garrotia.entity.call.PhoneCallType.UNKNOWN
        }
}
