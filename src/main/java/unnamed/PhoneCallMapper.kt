package unnamed

import com.garrotia.api.graphql.type.PhoneCallDirection
import com.garrotia.api.graphql.type.PhoneCallStatus
import com.garrotia.api.graphql.type.PhoneCallType

/**
 * Turns the GraphQL call fragments into the entity call types. Every call type fills the same
 * shared fields from the same sources. Only participants, the recording source and the fragment
 * accessor names differ between them.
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
     * Each entry in the participant list resolves to a teammate first and to a contact only if
     * there is no teammate input. mapNotNull drops entries with neither, so the list can be
     * shorter than the remote one.
     */
    override fun mapConferenceCall(remote: ConferencePhoneCallFragment): ConferencePhoneCall = remote.run {
        ConferencePhoneCall(
            id = callId,
            uuid = callUuid,
            archivedAt = archivedAt,
            assignment = mapEventInfo(assigned?.assignedFragment),
            createdAt = createdAt,
            direction = mapDirection(direction),
            duration = duration,
            line = lineMapper.map(line.fragments.lineFragment.input),
            notes = notes.map { callNoteMapper.mapRemoteWithId(callId, it.callNoteFragment) },
            status = mapStatus(status),
            tags = tags.map { companyMapper.mapTag(it.callTagFragment) },
            moderatorTags = internalTags.map { companyMapper.mapInternalTag(it.callTagFragment) },
            type = mapType(type),
            voicemail = transcriptionMapper.mapVoicemail(
                transcription?.transcriptionResolverFragment?.entity?.voicemailTranscriptionFragment,
                transcription?.transcriptionResolverFragment?.entity?.callTranscriptionFragment
            ),
            creator = mapParticipant(caller.fragment),
            digits = timeline?.phoneCallTimelineResolverFragment?.entity?.lastSelectedBranch?.digits,
            participants = participants.mapNotNull { fragments ->
                fragments.phoneTeammateResolverFragment?.fragment?.input
                    ?.let { teammateMapper.mapTeammate(it) }
                    ?: fragments.phoneContactResolverFragment?.fragment
                        ?.let { contactMapper.mapContact(it) }

            },
            recordingUrl = proxiedRecordingUrl
        )
    }

    /**
     * transferredTo can only be a teammate. transferredFrom prefers a teammate and falls back to a
     * contact. Either one is null when nothing resolves.
     */
    override fun mapTransferredCall(remote: TransferredPhoneCall): TransferredCall = remote.run {
        TransferredCall(
            id = callId,
            uuid = callUuid,
            archivedAt = archivedAt,
            assignment = mapEventInfo(assigned?.assignedFragment),
            createdAt = createdAt,
            direction = mapDirection(direction),
            duration = duration,
            line = lineMapper.map(line.fragments.lineFragment.input),
            notes = notes.map { callNoteMapper.mapRemoteWithId(callId, it.noteFragment) },
            status = mapStatus(status),
            tags = tags.map { companyMapper.mapTag(it.tagFragment) },
            moderatorTags = internalTags.map { companyMapper.mapInternalTag(it.tagFragment) },
            type = mapType(type),
            creator = mapParticipant(caller.fragment),
            digits = timeline?.timelineFragment?.entity?.lastSelectedBranch?.digits,
            voicemail = transcriptionMapper.mapVoicemail(
                transcription?.transcriptionFragment?.entity?.voicemailTranscriptionFragment,
                transcription?.transcriptionFragment?.entity?.callTranscriptionFragment
            ),
            participants = TransferredParticipants(
                transferredTo = transferred.transferredTo.fragments.teammate.input?.let { teammateMapper.mapTeammate(it) },
                transferredFrom = transferred.transferredFrom.teammate?.fragment?.input
                    ?.let { teammateMapper.mapTeammate(it) }
                    ?: transferred.transferredFrom.contact?.fragment?.let { contactMapper.mapContact(it) },
            ),
            recordingUrl = proxiedRecordingUrl,
        )
    }

    /**
     * Unlike the other call types, the recording URL here comes from the voicemail URL, and this
     * type carries no participant field.
     */
    override fun mapMissedInboundCall(remote: MissedInboundPhoneCall2): MissedInboundPhoneCall = remote.run {
        MissedInboundPhoneCall(
            id = callId,
            uuid = callUuid,
            archivedAt = archivedAt,
            assignment = mapEventInfo(assigned?.assignedFragment),
            createdAt = createdAt,
            direction = mapDirection(direction),
            duration = duration,
            line = lineMapper.map(line.fragments.lineFragment.input),
            notes = notes.map { callNoteMapper.mapRemoteWithId(callId, it.noteFragment) },
            status = mapStatus(status),
            tags = tags.map { companyMapper.mapTag(it.tagFragment) },
            moderatorTags = internalTags.map { companyMapper.mapInternalTag(it.tagFragment) },
            type = mapType(type),
            creator = mapParticipant(caller.fragment),
            digits = timeline?.timelineFragment?.entity?.lastSelectedBranch?.digits,
            voicemail = transcriptionMapper.mapVoicemail(
                transcription?.transcriptionFragment?.entity?.voicemailTranscriptionFragment,
                transcription?.transcriptionFragment?.entity?.callTranscriptionFragment
            ),
            recordingUrl = proxiedVoicemailUrl
        )
    }

    /**
     * Creator and participant both resolve through mapParticipant, so each is a teammate, a
     * contact or null.
     */
    override fun mapPhoneCall(remote: PhoneCallFragment): PhoneCall = remote.run {
        PhoneCall(
            id = callId,
            uuid = callUuid,
            archivedAt = archivedAt,
            assignment = mapEventInfo(assigned?.assignedFragment),
            createdAt = createdAt,
            direction = mapDirection(direction),
            duration = duration,
            line = lineMapper.map(line.fragments.lineFragment.input),
            notes = notes.map { callNoteMapper.mapRemoteWithId(callId, it.noteFragment) },
            status = mapStatus(status),
            tags = tags.map { companyMapper.mapTag(it.tagFragment) },
            moderatorTags = internalTags.map { companyMapper.mapInternalTag(it.tagFragment) },
            type = mapType(type),
            voicemail = transcriptionMapper.mapVoicemail(
                transcription?.transcriptionFragment?.entity?.voicemailTranscriptionFragment,
                transcription?.transcriptionFragment?.entity?.callTranscriptionFragment
            ),
            recordingUrl = proxiedRecordingUrl,
            creator = mapParticipant(caller.fragment),
            participant = mapParticipant(callee.fragment),
            digits = timeline?.timelineFragment?.entity?.lastSelectedBranch?.digits,
        )
    }

    /**
     * This returns null when the call has no assignment. assignedTo and assignedBy are each null
     * when the teammate input is missing.
     */
    fun mapEventInfo(remote: PhoneCallAssignedFragment?) = remote?.run {
        Assignment(
            assignedAt = assignedAt,
            assignedTo = assignedTo.fragments.teammate.input
                ?.let { teammateMapper.mapTeammate(it) },
            assignedBy = assignedBy.fragments.teammate.input
                ?.let { teammateMapper.mapTeammate(it) },
        )
    }

    /**
     * A teammate takes precedence over a contact. The result is null when the fragment is null or
     * when neither one resolves.
     */
    fun mapParticipant(fragment: PhoneCallCallerFragment?): ContactData? = fragment?.run {
        teammate?.fragment?.input
            ?.let { teammateMapper.mapTeammate(it) }
            ?: contact?.fragment
                ?.let { contactMapper.mapContact(it) }
    }

    /**
     * Any remote value not listed maps to UNKNOWN instead of failing, so a new server value still
     * produces a call.
     */
    fun mapDirection(remote: PhoneCallDirection): com.garrotia.entity.call.PhoneCallDirection =
        when (remote) {
            PhoneCallDirection.INBOUND -> com.garrotia.entity.call.PhoneCallDirection.INBOUND
            PhoneCallDirection.OUTBOUND -> com.garrotia.entity.call.PhoneCallDirection.OUTBOUND
            else -> com.garrotia.entity.call.PhoneCallDirection.UNKNOWN
        }

    fun mapStatus(remote: PhoneCallStatus): com.garrotia.entity.call.PhoneCallStatus =
        when (remote) {
            PhoneCallStatus.IN_PROGRESS -> com.garrotia.entity.call.PhoneCallStatus.IN_PROGRESS
            PhoneCallStatus.ENDED -> com.garrotia.entity.call.PhoneCallStatus.ENDED
            else -> com.garrotia.entity.call.PhoneCallStatus.UNKNOWN
        }


    /**
     * These map name for name. Adding a remote type needs a branch here, or it becomes UNKNOWN.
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
