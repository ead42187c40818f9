/*
 * Maps call-history objects into the view states that a call card and a call detail screen draw:
 * notes, tags, transfer text, the line subtitle and flag, the card title, the voicemail banner,
 * and participant rows with their context menus. The class holds only its injected collaborators,
 * so each public method is a mapping from its arguments and can be called in any order. Note-list
 * helpers return new lists built with plus, filter or map instead of changing the given one. All
 * three participant shapes (conference, inbound and outbound) get their menus from
 * buildParticipantActions. Every number-formatting lambda they hand to name helpers wraps
 * ensurePlusPrefix and gateway.formatForDialing.
 */
package com.garrotia.core.android.viewstatemapper

import android.content.Context
import androidx.annotation.StringRes
import com.garrotia.core.android.R
import com.garrotia.core.android.viewstatemapper.ICallCardViewStateMapper.CallTypeDirection
import com.garrotia.core.extensions.capitalizeFirstChar
import com.garrotia.core.extensions.computeName
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.core.extensions.getDisplayedName
import com.garrotia.core.extensions.initials
import com.garrotia.core.extensions.isAnonymous
import com.garrotia.design.call.actions.CallActionTags
import com.garrotia.design.note.NoteView
import com.garrotia.entity.history.CallDirection
import com.garrotia.entity.history.TransferType
import com.garrotia.entity.reference.LineId
import java.util.Date
import java.util.Locale
import unnamed.Call3 as Call
import unnamed.CallActor
import unnamed.CallCardTagViewState
import unnamed.CallCardViewState
import unnamed.CallItemViewStateDelegate
import unnamed.CallPayload
import unnamed.Contact
import unnamed.ContactInfo
import unnamed.ContextualAction
import unnamed.ContextualActionMapper
import unnamed.CountryCodes
import unnamed.DateFormatter
import unnamed.LineViewState
import unnamed.MessagingPayload
import unnamed.Note
import unnamed.NoteViewState
import unnamed.OpenContextAction
import unnamed.Participant
import unnamed.PeoplePayload
import unnamed.ParticipantViewState
import unnamed.ParticipantsHolder
import unnamed.ParticipantSource
import unnamed.PhoneNumberPayload
import unnamed.PhoneNumberUtils
import unnamed.Tag
import unnamed.Teammate
import unnamed.TeammatePayload
import unnamed.TransferViewState
import unnamed.ViaLine
import unnamed.VoicemailTranscriptionViewState
import unnamed.filterTags
import unnamed.getOrDefault
import unnamed.hasAnonymousPartner
import unnamed.hasCollectionItems
import unnamed.hasTag
import unnamed.initialsOf

/**
 * context resolves strings, plurals and resources. callCardMapper classifies a call and supplies
 * card titles. dateStateMapper formats note dates. contextualActionMapper turns a label and
 * payload into a ContextualAction. gateway formats and validates phone numbers.
 */
internal class CallItemViewStateDelegateMapper(
    private val context: Context,
    private val callCardMapper: ICallCardViewStateMapper,
    private val dateStateMapper: DateFormatter,
    private val contextualActionMapper: ContextualActionMapper,
    private val gateway: PhoneNumberUtils,
) : CallItemViewStateDelegate {

    // region Notes

    override fun getNoteViewStateItem(
        note: Note,
        currentUserId: Int
    ): NoteView.NoteViewState {
        // A note without createdAt gets a null date rather than a placeholder string.
        val dateRange =
            note.createdAt?.let {
                // The two formatter outputs are joined by formatDateRange; see there for the
                // "today" case.
                formatDateRange(it)
            }
        // Builds the same fields as getNoteViewState but into the NoteView type. shouldShowMenu is
        // true only when the note's userId equals the current user's id.
        return NoteView.NoteViewState(
            id = note.id,
            avatar = note.noteWriter?.avatar ?: "",
            initials = note.noteWriter?.let { initialsOf(it) }.orEmpty(),
            name = note.noteWriter?.name,
            date = dateRange,
            content = note.content,
            shouldShowMenu = note.userId == currentUserId,
        )
    }

    /**
     * A null list is treated as empty, so the result is never null. The new note is appended at
     * the end, even if a note with the same id is already present.
     */
    override fun addNoteViewState(
        notes: List<NoteViewState>?,
        newNote: Note,
        currentUserId: Int
    ): List<NoteViewState> = notes.orEmpty() + newNote.toNoteViewState(currentUserId)

    /**
     * A null list stays null instead of becoming empty, unlike the add variants.
     */
    override fun removeNoteViewState(
        notes: List<NoteViewState>?,
        noteId: String
    ): List<NoteViewState>? {
        // Drops every entry with the matching id, so duplicates are all removed. An unknown id
        // returns an equal copy.
        return notes?.filter {
            it.id != noteId
        }
    }

    /**
     * Replaces in place, keeping the list order. If no id matches, the new note is not added and
     * the result equals the input.
     */
    override fun replaceNoteViewState(
        notes: List<NoteViewState>?,
        newNote: Note,
        currentUserId: Int
    ): List<NoteViewState>? {
        // Every entry whose id matches is swapped, so duplicate ids are each replaced by the same
        // fresh state.
        return notes?.map { oldNote ->
            if (oldNote.id == newNote.id) newNote.toNoteViewState(currentUserId) else oldNote
        }
    }

    /**
     * Same rules as addNoteViewState, but for NoteView.NoteViewState items built through
     * getNoteViewStateItem.
     */
    override fun addNote(
        notes: List<NoteView.NoteViewState>?,
        newNote: Note,
        currentUserId: Int
    ): List<NoteView.NoteViewState> = notes.orEmpty() +
            newNote.toNoteViewStateItem(currentUserId)

    /**
     * Null in gives null out. All items with noteId are removed.
     */
    override fun removeNote(
        notes: List<NoteView.NoteViewState>?,
        noteId: String
    ): List<NoteView.NoteViewState>? {
        // Filtering keeps the remaining notes in their original order.
        return notes?.filter {
            it.id != noteId
        }
    }

    /**
     * Same replace-by-id rules as replaceNoteViewState, for the NoteView item type.
     */
    override fun replaceNote(
        notes: List<NoteView.NoteViewState>?,
        newNote: Note,
        currentUserId: Int
    ): List<NoteView.NoteViewState>? {
        // Unmatched notes are returned as the same instances, not rebuilt.
        return notes?.map { oldNote ->
            if (oldNote.id == newNote.id) newNote.toNoteViewStateItem(currentUserId) else oldNote
        }
    }

    /**
     * Mirrors getNoteViewStateItem field for field. A change to one mapping usually needs the same
     * change in the other.
     */
    override fun getNoteViewState(note: Note, currentUserId: Int): NoteViewState {
        // A missing createdAt leaves date null.
        val dateRange = note.createdAt?.let { formatDateRange(it) }
        // A missing noteWriter gives an empty avatar and initials and a null name.
        return NoteViewState(
            id = note.id,
            avatar = note.noteWriter?.avatar ?: "",
            initials = note.noteWriter?.let { initialsOf(it) }.orEmpty(),
            name = note.noteWriter?.name,
            date = dateRange,
            content = note.content,
            shouldShowMenu = note.userId == currentUserId,
        )
    }

    /**
     * Compares the plain format with the zoned relative one. When they are equal, the localized
     * "today" label is prefixed, e.g. "<today> - X". Otherwise the result is "plain - relative"
     * passed through capitalizeFirstChar.
     */
    private fun formatDateRange(date: Date): String {
        // Plain formatting of the note's creation date.
        val formattedDate = dateStateMapper.format(date)
        // The true flag is passed to formatWithZone for the relative form.
        val formattedRelativeDate = dateStateMapper.formatWithZone(date, true)
        // Equal outputs are treated as a sign that the plain form adds nothing, so the today label
        // replaces it.
        return if (formattedDate == formattedRelativeDate) {
            "${context.getString(R.string.common_today)} - $formattedRelativeDate"
        } else {
            "$formattedDate - $formattedRelativeDate".capitalizeFirstChar()
        }
    }

    /**
     * Lets list helpers map a Note without repeating the argument names.
     */
    private fun Note.toNoteViewState(currentUserId: Int): NoteViewState {
        return getNoteViewState(
            note = this,
            currentUserId = currentUserId
        )
    }

    /**
     * Counterpart of toNoteViewState for the NoteView item type.
     */
    private fun Note.toNoteViewStateItem(currentUserId: Int): NoteView.NoteViewState {
        return getNoteViewStateItem(
            note = this,
            currentUserId = currentUserId
        )
    }

    // endregion - Notes

    override fun getParticipantsHolder(
        callItem: Call,
        userId: Int,
        participantMessagingCapabilities: List<Boolean?>,
        isFromCallDetail: Boolean,
    ): ParticipantsHolder? {
        // Branch order matters: a call with collection items is always shown as a conference, even
        // if it also has a direction.
        return when {
            // Conference rows use the plural title and one row per participant. Capabilities are
            // matched by index.
            callItem.hasCollectionItems -> {
                // Plural title for the conference participant list.
                val title = context.getString(R.string.call_card_participants_title)
                // A null participant list yields an empty holder rather than null.
                val participants = callItem.participants.orEmpty().computeConferenceParticipants(
                    userId,
                    callItem,
                    participantMessagingCapabilities,
                    isFromCallDetail,
                )
                // The title and rows are paired for the section header.
                ParticipantsHolder(title, participants)
            }

            // An outbound external transfer to the same number as the outbound actor is checked
            // before the OUTBOUND branch. It is therefore shown with the inbound actor under the
            // singular title.
            callItem.isOutboundExternalTransfer() || callItem.direction == CallDirection.INBOUND -> {
                // Singular title shared by inbound calls and matching external transfers.
                val title = context.getString(R.string.call_card_participant_title)
                // Only one row, so only the first capability entry is used.
                val participants = listOf(
                    callItem.computeInboundParticipant(
                        participantMessagingCapabilities,
                        isFromCallDetail
                    )
                )
                // Single-row holder for the inbound actor.
                ParticipantsHolder(title, participants)
            }

            // Plain outbound calls show the outbound actor under their own title.
            callItem.direction == CallDirection.OUTBOUND -> {
                // Outbound calls use a distinct title string.
                val title = context.getString(R.string.call_card_outbound_participant_title)
                // The outbound actor's row, built with the first capability entry.
                val participants = listOf(
                    callItem.computeOutboundParticipant(
                        participantMessagingCapabilities,
                        isFromCallDetail
                    )
                )
                // Any other direction falls through to null, so no participant section is shown.
                ParticipantsHolder(title, participants)
            }

            else -> null
        }
    }

    /**
     * No tags gives null, while an empty tag list gives an empty list. The same split applies to
     * getTagViewStates.
     */
    override fun getCallActionTags(callItem: Call): List<CallActionTags.TagViewState>? {
        // The tags are passed through filterTags before mapping.
        return callItem.tags?.let(::toCallActionTags)
    }

    /**
     * Only the name and color of each kept tag are carried over.
     */
    override fun toCallActionTags(tags: List<Tag>): List<CallActionTags.TagViewState> {
        // Keeps filterTags' output order.
        return tags.filterTags().map {
            CallActionTags.TagViewState(
                name = it.name,
                color = it.color
            )
        }
    }

    /**
     * Same mapping as getCallActionTags, but to the card's tag type.
     */
    override fun getTagViewStates(callItem: Call): List<CallCardTagViewState>? {
        // Null tags stay null.
        return callItem.tags?.let(::toTagViewStates)
    }

    /**
     * Card tag states keep only the name and color.
     */
    override fun toTagViewStates(tags: List<Tag>): List<CallCardTagViewState> {
        return tags.filterTags().map { tag ->
            CallCardTagViewState(
                name = tag.name,
                color = tag.color
            )
        }
    }

    /**
     * A missing transfer gives an empty transferName, never null.
     */
    override fun getTransferViewState(callItem: Call): TransferViewState {
        // Picks the first usable label in this order: teammate name, a transfer number that
        // differs from the outbound number, the outbound contact name, then the raw transfer
        // number.
        val transferText = callItem.transfer?.let {
            // First match wins, so a teammate name always beats a number.
            when {
                // The teammate name is used when present.
                it.teammateName != null -> it.teammateName
                // A transfer number is shown only if it differs from the outbound number. For
                // example, with transfer "+331" and outbound "+331", the contact name is used
                // instead.
                it.phoneNumber.let { transfer -> transfer != callItem.outbound.phoneNumber } &&
                        (it.phoneNumber != null) -> it.phoneNumber

                // When the numbers match or the transfer number is missing, the outbound contact's
                // name takes over if set.
                callItem.outbound.contact?.name != null -> callItem.outbound.contact?.name
                else -> it.phoneNumber
            }
        }
        // A null from the last branch becomes an empty string.
        return TransferViewState(transferName = transferText ?: "")
    }

    override fun getLineViewState(callItem: Call): LineViewState? =
        callItem.line?.let { line ->
            // The IVR menu, when known, replaces the line number as subtitle
            val menuTitle = callItem.recording
                ?.takeIf { recording ->
                    !recording.name.isNullOrEmpty()
                }
                ?.let { recording ->
                    buildString {
                        // The recording named "fallback" gets its own title. Any other name is
                        // inserted into the menu_label template.
                        val recordingName = when (recording.name) {
                            "fallback" -> context.getString(R.string.call_card_fallback_menu_title)
                            else -> context.getString(R.string.menu_label, recording.name)
                        }
                        // The menu label comes first in the subtitle.
                        append(recordingName)
                        // For example, a name "Sales" with extra "2" gives "<menu_label with
                        // Sales> | 2". An empty or null extra adds nothing.
                        if (!recording.extra.isNullOrEmpty()) {
                            append(" | ${recording.extra}")
                        }
                    }
                }

            // The line's country, read from its number, is lowercased before the flag lookup; an
            // unknown code falls back to the default flag.
            val displayPhoneNumber = gateway.formatForDialing(line.number.ensurePlusPrefix(), null)
            // The contextual action always uses the formatted line number, even when the subtitle
            // shows a menu title instead.
            LineViewState(
                name = line.name,
                displayPhoneNumber = menuTitle ?: displayPhoneNumber,
                flagRes = CountryCodes.countryCodes[gateway.getValidPhoneNumber(line.number.ensurePlusPrefix()).getOrDefault("").lowercase(Locale.ROOT)]
                    ?: R.drawable.ic_flag_default,
                action = createContextualAction(displayPhoneNumber, callItem),
            )
        }

    // region CallCard
    override fun getCallCardViewState(callItem: Call, userId: Int): CallCardViewState? {
        // callCardMapper decides the card kind. Each branch then only picks a label, the title
        // source, an icon and a text color. Any direction not listed yields null.
        return when (callCardMapper.getCallTypeDirection(callItem, userId)) {
            // Outbound conferences are titled from the callee side.
            CallTypeDirection.CONFERENCE_OUTBOUND -> {
                // Conference cards share their label, icon and brand color across both directions.
                CallCardViewState(
                    titleAction = context.getString(R.string.call_type_conference),
                    title = callCardMapper.getCalleeTitle(callItem),
                    titleDrawableRes = R.drawable.ic_call_list_conference,
                    titleTextColor = R.color.text_brand,
                )
            }

            // Inbound conferences are titled from the caller side.
            CallTypeDirection.CONFERENCE_INBOUND -> {
                // Same look as the outbound conference card, with a caller-based title.
                CallCardViewState(
                    titleAction = context.getString(R.string.call_type_conference),
                    title = callCardMapper.getCallerTitle(callItem),
                    titleDrawableRes = R.drawable.ic_call_list_conference,
                    titleTextColor = R.color.text_brand,
                )
            }

            // An answered outbound call uses the ongoing text as its title.
            CallTypeDirection.MADE_OUTBOUND ->
                CallCardViewState(
                    titleAction = context.getString(R.string.call_type_ongoing),
                    title = callCardMapper.getOngoingText(callItem),
                    titleDrawableRes = R.drawable.ic_call_list_outbound,
                    titleTextColor = R.color.text_light_2
                )

            // An unanswered outbound call is shown in the error color with the ringing text.
            CallTypeDirection.MISSED_OUTBOUND ->
                CallCardViewState(
                    titleAction = context.getString(R.string.call_type_outbound_ringing),
                    title = callCardMapper.getRingingText(callItem),
                    titleDrawableRes = R.drawable.ic_call_list_outbound_ringing,
                    titleTextColor = R.color.text_error
                )

            // Missed inbound calls use the missed-call text and the error color.
            CallTypeDirection.MISSED_INBOUND -> CallCardViewState(
                titleAction = context.getString(R.string.call_type_missed),
                title = callCardMapper.getMissedCallText(callItem),
                titleDrawableRes = R.drawable.ic_call_list_missed,
                titleTextColor = R.color.text_error
            )

            // Taken inbound calls are titled from the callee side, in the success color.
            CallTypeDirection.TAKEN_INBOUND -> CallCardViewState(
                titleAction = context.getString(R.string.call_type_taken_inbound),
                title = callCardMapper.getCalleeTitle(callItem),
                titleDrawableRes = R.drawable.ic_call_list_inbound,
                titleTextColor = R.color.text_success
            )

            // Voicemails reuse the missed-call title but have their own label, icon and color.
            CallTypeDirection.INBOUND_VOICE_MAIL ->
                CallCardViewState(
                    titleAction = context.getString(R.string.call_type_voicemail),
                    title = callCardMapper.getMissedCallText(callItem),
                    titleDrawableRes = R.drawable.ic_call_list_voicemail,
                    titleTextColor = R.color.text_category
                )

            // The plural label is requested with quantity 1, since a card stands for a single
            // callback.
            CallTypeDirection.CALLBACK_REQUEST ->
                CallCardViewState(
                    titleAction = context.resources.getQuantityString(
                        R.plurals.call_type_callback_count, 1
                    ),
                    title = callCardMapper.getMissedCallText(callItem),
                    titleDrawableRes = R.drawable.ic_call_list_callback,
                    titleTextColor = R.color.text_callback
                )

            // Voicemail drops reuse the outbound ringing label. This is the only branch that sets
            // hideInitialsAvatar.
            CallTypeDirection.VOICEMAIL_DROP_OUTBOUND -> CallCardViewState(
                titleAction = context.getString(R.string.call_type_outbound_ringing),
                title = callCardMapper.getMissedCallText(callItem),
                titleDrawableRes = R.drawable.ic_call_list_outbound,
                titleTextColor = R.color.text_error,
                hideInitialsAvatar = true
            )

            else -> null
        }
    }
    // endregion - CallCard

    // region VoicemailTranscription
    override fun getMessageTemplate(
        callItem: Call
    ): VoicemailTranscriptionViewState? =
        callItem.voicemailName?.let { name ->
            VoicemailTranscriptionViewState(
                title = formatCallerName(name),
                subtitle = callCardMapper.getOngoingText(callItem),
                action = true
            )
        } ?: callItem.takeIf { it.tags?.hasTag(VOICEMAIL_DROP_TAG) == true }?.let {
            // Reached only when voicemailName is null and the tags contain VOICEMAIL_DROP_TAG. It
            // uses the unnamed title and action false, and any other call yields null.
            VoicemailTranscriptionViewState(
                title = formatCallerName(),
                subtitle = callCardMapper.getOngoingText(callItem),
                action = false
            )
        }

    /**
     * An empty name, including the default, selects the unnamed title. So a present but empty
     * voicemailName still gets the generic title, with action true.
     */
    private fun formatCallerName(name: String = ""): String =
        if (name.isNotEmpty()) {
            context.getString(R.string.voicemail_transcription_title_named, name)
        } else {
            context.getString(R.string.voicemail_transcription_title)
        }
    // endregion - VoicemailTranscription

    // region - helpers
    private fun Call.computeInboundParticipant(
        participantMessagingCapabilities: List<Boolean?>,
        isFromCallDetail: Boolean,
    ): ParticipantViewState {
        // A known contact gives a rich row. Otherwise the run block builds a row from the raw
        // actor.
        val participant = inbound.contact
        // For a known contact, the number is always kept. The call indicator appears only from
        // call detail, and only when the actor is not anonymous and its number is not blank.
        return participant?.let { people ->
            ParticipantViewState(
                id = people.id.toString(),
                isTeammate = people is Teammate,
                company = people.company.orEmpty(),
                initials = people.initials,
                name = people.getDisplayedName { number ->
                    gateway.formatForDialing(number.ensurePlusPrefix(), null)
                },
                avatar = people.avatar.orEmpty(),
                callButtonIcon = R.drawable.ic_participant_indicator.takeIf { isFromCallDetail }
                    .takeUnless { inbound.isAnonymous || inbound.number.isBlank() },
                phoneNumber = inbound.number,
                people = people,
                sources = people.mapPeopleToContacts(),
                longClickAction = createContextualAction(inbound.number, this),
                actions = buildParticipantActions(
                    phoneNumber = inbound.number,
                    line = line,
                    people = people,
                    isParticipantMessagingCapable = participantMessagingCapabilities.firstOrNull(),
                    isFromCallDetail = isFromCallDetail,
                ),
            )
        } ?: run {
            // computeDisplayName falls back to the anonymous label through computeName.
            val callActorName = inbound.computeDisplayName()
            // An unknown inbound actor with an anonymous partner loses its number, action button
            // and long-click action. Its menu is still built.
            ParticipantViewState(
                id = null,
                isTeammate = false,
                company = "",
                initials = "",
                name = callActorName,
                avatar = "",
                callButtonIcon = R.drawable.ic_participant_indicator.takeIf { isFromCallDetail }
                    .takeUnless { inbound.isAnonymous || inbound.number.isBlank() },
                phoneNumber = inbound.number.takeUnless { hasAnonymousPartner },
                isActionButtonVisible = !hasAnonymousPartner,
                people = null,
                sources = emptyList(),
                longClickAction = createContextualAction(inbound.number, this)
                    .takeIf { !hasAnonymousPartner },
                actions = buildParticipantActions(
                    phoneNumber = inbound.number,
                    line = line,
                    people = null,
                    isParticipantMessagingCapable = participantMessagingCapabilities.firstOrNull(),
                    isFromCallDetail = isFromCallDetail,
                ),
            )
        }
    }

    /**
     * Same structure as computeInboundParticipant, but it reads the outbound actor, and the
     * capability list is named for SMS.
     */
    private fun Call.computeOutboundParticipant(
        participantSmsCapabilities: List<Boolean?>,
        isFromCallDetail: Boolean,
    ): ParticipantViewState {
        // The outbound contact decides between the rich row and the raw-actor row.
        val participant = outbound.contact
        return participant?.let { people ->
            ParticipantViewState(
                id = people.id.toString(),
                isTeammate = people is Teammate,
                company = people.company.orEmpty(),
                initials = people.initials,
                name = people.getDisplayedName { number ->
                    gateway.formatForDialing(number.ensurePlusPrefix(), null)
                },
                avatar = people.avatar.orEmpty(),
                callButtonIcon = R.drawable.ic_participant_indicator.takeIf { isFromCallDetail }
                    .takeUnless { outbound.isAnonymous || outbound.number.isBlank() },
                phoneNumber = outbound.number,
                people = people,
                sources = people.mapPeopleToContacts(),
                longClickAction = createContextualAction(outbound.number, this),
                actions = buildParticipantActions(
                    phoneNumber = outbound.number,
                    line = line,
                    people = people,
                    isParticipantMessagingCapable = participantSmsCapabilities.firstOrNull(),
                    isFromCallDetail = isFromCallDetail,
                ),
            )
        } ?: run {
            // Unlike the inbound case, an unknown outbound actor always keeps its number and
            // "more" action, and isActionButtonVisible is always true.
            val callActorName = outbound.computeDisplayName()
            // A fallback row with no id, initials or avatar, named by computeDisplayName.
            ParticipantViewState(
                id = null,
                isTeammate = false,
                company = "",
                initials = "",
                name = callActorName,
                avatar = "",
                callButtonIcon = R.drawable.ic_participant_indicator.takeIf { isFromCallDetail }
                    .takeUnless { outbound.isAnonymous || outbound.number.isBlank() },
                phoneNumber = outbound.number,
                isActionButtonVisible = true,
                people = null,
                sources = emptyList(),
                longClickAction = createContextualAction(outbound.number, this),
                actions = buildParticipantActions(
                    phoneNumber = outbound.number,
                    line = line,
                    people = null,
                    isParticipantMessagingCapable = participantSmsCapabilities.firstOrNull(),
                    isFromCallDetail = isFromCallDetail,
                ),
            )
        }
    }

    /**
     * The anonymous label is resolved on each call and handed to computeName along with the
     * dialing formatter.
     */
    private fun CallActor.computeDisplayName(): String {
        val anonymousLabel = context.getString(R.string.call_card_anonymous_caller)
        // Numbers are made to start with a plus before formatting, with no region hint (null).
        return computeName(anonymousLabel) { number ->
            gateway.formatForDialing(number.ensurePlusPrefix(), null)
        }
    }

    /**
     * Every "more" action carries the whole call as callInfo, so the opened context has the full
     * call and not only the number.
     */
    private fun createContextualAction(phoneNumber: String, callItem: Call): ContextualAction =
        contextualActionMapper.map(
            label = context.getString(R.string.call_action_more),
            payload = OpenContextAction(
                phoneNumber = phoneNumber,
                label = context.getString(R.string.call_card_starting_in),
                callInfo = callItem
            )
        )

    /**
     * Maps each participant with its list index. The index selects that participant's capability,
     * and getOrNull gives null when the list is shorter, which drops the message action.
     */
    private fun List<Participant>.computeConferenceParticipants(
        userId: Int,
        callItem: Call,
        participantMessagingCapabilities: List<Boolean?>,
        isFromCallDetail: Boolean
    ): List<ParticipantViewState> = mapIndexed { index, participant ->
        participant.let {
            // The user is recognized by comparing the string form of userId with the participant's
            // userId. A match hides that participant's actions.
            val isUser = userId.toString() == it.userId
            // Unlike the single-actor rows, the actions here receive the number already formatted
            // for dialing. The row's phoneNumber stays the raw contactNumber.
            ParticipantViewState(
                id = it.userId,
                isTeammate = it.isTeammate,
                company = it.companyName.orEmpty(),
                initials = it.initials,
                name = it.getDisplayedName { number ->
                    gateway.formatForDialing(number.ensurePlusPrefix(), null)
                },
                avatar = it.picture.orEmpty(),
                // No indicator for participants without a number or for the current user
                callButtonIcon = R.drawable.ic_participant_indicator
                    .takeUnless {
                        // The current user is detected here through the Teammate's teammateId,
                        // compared with userId as text.
                        participant.contactNumber.isBlank() ||
                                (participant.people as? Teammate)?.teammateId == userId.toString()
                    },
                phoneNumber = it.contactNumber,
                isActionButtonVisible = it.fullName == null && it.normalizedPhoneNumber != null,
                people = it.people,
                longClickAction = createContextualAction(it.contactNumber, callItem),
                actions = buildParticipantActions(
                    phoneNumber = gateway.formatForDialing(it.contactNumber.ensurePlusPrefix(), null),
                    line = callItem.line,
                    people = it.people,
                    isParticipantMessagingCapable = participantMessagingCapabilities.getOrNull(
                        index
                    ),
                    isFromCallDetail = isFromCallDetail,
                    isUser = isUser
                ),
                sources = it.people?.mapPeopleToContacts().orEmpty(),
            )
        }
    }

    /**
     * True only when all three hold: the transfer is EXTERNAL, the call is outbound, and the
     * transfer number equals the outbound number.
     */
    private fun Call.isOutboundExternalTransfer() =
        transfer?.transferType == TransferType.EXTERNAL &&
                direction == CallDirection.OUTBOUND &&
                transfer?.phoneNumber == outbound.phoneNumber

    /**
     * Builds up to three actions, in this order: details or add-person, then call, then message.
     * Each is skipped for the current user.
     */
    private fun buildParticipantActions(
        phoneNumber: String,
        line: ViaLine?,
        people: ContactInfo?,
        isParticipantMessagingCapable: Boolean?,
        isFromCallDetail: Boolean,
        isUser: Boolean = false
    ): List<ContextualAction> {
        // Filled in three independent passes, so a participant can get any subset of the actions.
        val actions = mutableListOf<ContextualAction>()
        // isTeammate later picks the call payload and suppresses messaging.
        val isTeammate = people is Teammate

        // First pass: a known person gets "see details", outside call detail. Otherwise a
        // non-"anonymous" number gets "add person", even inside call detail.
        when {
            // A known person never gets add-person, whatever the number.
            people != null -> {
                if (isFromCallDetail.not()) {
                    if (isUser.not()) {
                        actions += addAction(R.string.contact_see_details, PeoplePayload(people))
                    }
                }
            }

            // Only reached when people is null.
            phoneNumber != "anonymous" -> {
                if (isUser.not()) {
                    actions += addAction(
                        string = R.string.participant_menu_addPerson,
                        payload = PhoneNumberPayload(phoneNumber)
                    )
                }
            }
        }

        when {
            // Second pass: calling needs a number other than "anonymous" and is never offered from
            // call detail.
            phoneNumber != "anonymous" && isFromCallDetail.not() -> {
                if (isUser.not()) {
                    actions += when {
                        // The cast cannot fail here, since isTeammate is true only when people is
                        // a Teammate. Teammates are called by id rather than by number.
                        isTeammate -> addAction(
                            string = R.string.participant_menu_call,
                            payload = TeammatePayload((people as Teammate).teammateId)
                        )

                        else -> addAction(
                            string = R.string.participant_menu_call,
                            // The call's line is a ViaLine, not the Line a CallPayload takes: the
                            // call-ended controller looks the current call's Line up.
                            payload = CallPayload(
                                phoneNumber = phoneNumber,
                                line = null,
                            )
                        )
                    }
                }
            }
        }

        when {
            // Third pass: messaging is offered to non-user, non-teammate participants whose
            // capability is known. A false capability still adds the action, with
            // isMessagingCapable false.
            isUser.not() -> {
                if (isTeammate.not()) {
                    when {
                        // A null capability means unknown, and no message action is added. For
                        // example, an unknown number outside detail with capability false gets
                        // add-person, call, then message.
                        isParticipantMessagingCapable != null -> {
                            actions += addAction(
                                string = R.string.participant_menu_message,
                                payload = MessagingPayload(
                                    phoneNumber = gateway.formatInternational(phoneNumber),
                                    lineId = line?.id ?: LineId.noId(),
                                    isMessagingCapable = isParticipantMessagingCapable,
                                )
                            )
                        }
                    }
                }
            }
        }

        // The list may be empty, for example for the current user or an anonymous actor seen from
        // call detail.
        return actions
    }

    /**
     * Resolves the label resource and wraps it with the payload through contextualActionMapper.
     */
    private fun addAction(
        @StringRes string: Int,
        payload: ContextualAction.Payload
    ) = contextualActionMapper.map(
        label = context.getString(string),
        payload = payload
    )

    /**
     * Only a Contact yields sources. Integrations of the app "garrotia" are skipped, entries
     * missing an id or a name are dropped, and any other ContactInfo gives an empty list.
     */
    private fun ContactInfo.mapPeopleToContacts(): List<ParticipantSource> = when (this) {
        is Contact -> integrations
            .filterNot { it.sourceAppId == "garrotia" }
            .mapNotNull { summary ->
                summary.run {
                    // Both sourceId and the capitalized name must be present. The logo URL is
                    // passed on as it is.
                    if (sourceId != null && capitalizedSourceName != null) {
                        ParticipantSource(sourceId, capitalizedSourceName, sourceLogoPictureUrl)
                    } else {
                        null
                    }
                }
            }

        else -> null
    }.orEmpty()

    /**
     * Holds the tag that getMessageTemplate uses to recognize voicemail-drop calls.
     */
    companion object {
        private const val VOICEMAIL_DROP_TAG = "voicemail_drop"
    }
}
