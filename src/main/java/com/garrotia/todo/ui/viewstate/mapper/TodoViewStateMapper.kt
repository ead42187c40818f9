/*
 * Turns call-history items into view states for a to-do list of calls. mapCallItem picks one
 * builder by a fixed order of precedence, then applyIndicator and applyNotes set the extra label
 * and the active-account names on copies of the result. mapCallItems sends single-item groups to
 * mapCallItem and larger groups to mapGroupCallItem, which builds a header from the first item
 * plus one row per item. All text comes from string and plural resources through the injected
 * Context, dates come from DateStateMapper, and numbers are formatted through PhoneNumberGateway.
 */
package com.garrotia.todo.ui.viewstate.mapper

import android.content.Context
import com.garrotia.core.android.viewstatemapper.ICallCardViewStateMapper
import com.garrotia.core.extensions.displayName
import com.garrotia.core.extensions.isAnonymous
import com.garrotia.entity.history.CallDirection
import com.garrotia.entity.history.CallState
import com.garrotia.entity.history.CallType
import com.garrotia.entity.transcription.CallTranscription
import com.garrotia.entity.transcription.TranscriptionStatus
import com.garrotia.todo.ui.viewstate.Type
import unnamed.CallActionViewState
import unnamed.CallGroupViewState
import unnamed.CallItem
import unnamed.CallItemGroup
import unnamed.CurrentLine
import unnamed.DateStateMapper
import unnamed.GroupedCallItemState
import unnamed.NotificationViewState
import unnamed.PhoneNumberGateway
import unnamed.PhoneNumbersViewState
import unnamed.R
import unnamed.TodoViewStateMapping
import unnamed.TranscriptionPair
import unnamed.TranscriptionState
import unnamed.VoicemailTranscription
import unnamed.filterActive
import unnamed.isAssigned

/**
 * Keeps no mutable state, so each result depends only on its argument, the four collaborators and
 * the Context's current resources.
 */
internal class TodoViewStateMapper(
    private val context: Context,
    private val dateStateMapper: DateStateMapper,
    private val callCardMapper: ICallCardViewStateMapper,
    private val phoneNumberGateway: PhoneNumberGateway
) : TodoViewStateMapping {

    /**
     * The order of the branches matters: any item with one or more participants becomes a
     * conference card, even if it is also assigned or a voicemail. Voicemail is checked only after
     * the assigned and callback checks. applyIndicator and applyNotes write separate fields, so
     * either can run first.
     */
    override fun mapCallItem(callItem: CallItem): CallActionViewState {
        return when {
            (callItem.participants?.size ?: 0) > 0 -> createViewStateForConferenceBanner(callItem)
            callItem.isAssigned -> computeAssignTodo(callItem)
            callItem.isCallbackRequest -> computeCallBackRequest(callItem)
            callItem.callType == CallType.VOICEMAIL -> computeVoicemailTodo(callItem)
            else -> computeMissedTodo(callItem)
        }
            .applyIndicator(callItem)
            .applyNotes(callItem)
    }

    /**
     * The first component of each group is its item list. Any size other than 1, including 0, goes
     * to mapGroupCallItem, which reads element 0 and so needs at least one item.
     */
    override fun mapCallItems(callItemsGrouped: List<CallItemGroup>): List<NotificationViewState> =
        callItemsGrouped.map { (items: List<CallItem>) ->
            when (items.size) {
                1 -> mapCallItem(items[0])
                else -> mapGroupCallItem(items)
            }
        }

    /**
     * Visibility depends only on numberOfLines, not on the list. For example, numberOfLines 3 with
     * two CurrentLine entries is visible with numbersCount 2, while numberOfLines 1 hides the
     * strip and drops the numbers.
     */
    override fun mapPhoneNumbers(
        numbersList: List<CurrentLine>,
        numberOfLines: Int,
    ): PhoneNumbersViewState =
        if (numberOfLines < 2) {
            PhoneNumbersViewState(
                isVisible = false,
                numbers = emptyList(),
                numbersCount = 0,
            )
        } else {
            PhoneNumbersViewState(
                isVisible = true,
                numbers = numbersList.map { it.number },
                numbersCount = numbersList.size,
            )
        }

    /**
     * Shows the other party: the callee for outbound calls and the caller otherwise. A
     * hidden-number string is the fallback name. lineId prefers the current line over lineInfo, as
     * in every builder here.
     */
    private fun computeAssignTodo(callItem: CallItem): CallActionViewState =
        CallActionViewState(
            callId = callItem.id,
            lineId = callItem.currentLine?.id ?: callItem.lineInfo.id,
            type = Type.ASSIGNED,
            title = if (callItem.direction == CallDirection.OUTBOUND) {
                callItem.callee.displayName(context.getString(R.string.hidden_number), ::formatPhoneNumber)
            } else {
                callItem.caller.displayName(context.getString(R.string.hidden_number), ::formatPhoneNumber)
            },
            subtitle = context.resources.getQuantityString(R.plurals.assigned_a_call, 1),
            datePresentation = dateStateMapper.map(callItem.timestamp),
            notes = callItem.notes,
            isPendingCall = isPendingCall(callItem),
            transcriptions = callItem.transcriptions?.mapTranscriptions()
        )

    /**
     * Notes are always null here, and no transcriptions are passed.
     */
    private fun computeCallBackRequest(callItem: CallItem): CallActionViewState =
        CallActionViewState(
            callId = callItem.id,
            lineId = callItem.currentLine?.id ?: callItem.lineInfo.id,
            type = Type.CALLBACK_REQUEST,
            title = callItem.caller.displayName(context.getString(R.string.hidden_number), ::formatPhoneNumber),
            subtitle = context.resources.getQuantityString(R.plurals.requested_callbacks, 1),
            datePresentation = dateStateMapper.map(callItem.timestamp),
            notes = null,
            isPendingCall = isPendingCall(callItem),
        )

    /**
     * Never marked pending. The title is fixed, and the subtitle comes from the shared call-card
     * mapper instead of local resources.
     */
    private fun createViewStateForConferenceBanner(callItem: CallItem): CallActionViewState =
        CallActionViewState(
            callId = callItem.id,
            lineId = callItem.currentLine?.id ?: callItem.lineInfo.id,
            type = Type.CONFERENCE,
            title = context.getString(R.string.conference_call),
            subtitle = callCardMapper.mapSubtitle(callItem),
            datePresentation = dateStateMapper.map(callItem.timestamp),
            notes = callItem.notes,
            isPendingCall = false,
        )

    /**
     * Notes are dropped, and the subtitle names the line from lineInfo, not from currentLine.
     */
    private fun computeMissedTodo(callItem: CallItem): CallActionViewState =
        CallActionViewState(
            callId = callItem.id,
            lineId = callItem.currentLine?.id ?: callItem.lineInfo.id,
            type = Type.MISSED,
            title = callItem.caller.displayName(context.getString(R.string.hidden_number), ::formatPhoneNumber),
            subtitle = context.getString(R.string.on_line, callItem.lineInfo.name),
            datePresentation = dateStateMapper.map(callItem.timestamp),
            notes = null,
            isPendingCall = isPendingCall(callItem),
        )

    /**
     * Reached from mapCallItem only after the participant, assigned and callback checks have
     * failed, so getNotificationType returns MISSED on this path.
     */
    private fun computeVoicemailTodo(callItem: CallItem): CallActionViewState =
        CallActionViewState(
            callId = callItem.id,
            lineId = callItem.currentLine?.id ?: callItem.lineInfo.id,
            type = callItem.getNotificationType(),
            title = callItem.caller.displayName(context.getString(R.string.hidden_number), ::formatPhoneNumber),
            subtitle = context.getString(R.string.on_line, callItem.lineInfo.name),
            datePresentation = dateStateMapper.map(callItem.timestamp),
            notes = callItem.notes,
            isPendingCall = isPendingCall(callItem),
            transcriptions = callItem.transcriptions?.mapTranscriptions()
        )

    /**
     * The missed-call label takes priority over the message label. When neither applies,
     * extraLabel is reset to null, so no earlier value survives.
     */
    private fun CallActionViewState.applyIndicator(callItem: CallItem): CallActionViewState {
        // Both a positive count and a known last-caller name are needed. For example, missedCount
        // 3 picks the plural form for 3 and fills it with lastCallerName.
        val hasMissedCallCount = callItem.missedCount > 0 && callItem.lastCallerName != null
        // A null account list yields null, which isNullOrEmpty treats as empty, so the flag is
        // false.
        val hasMessageCount = !callItem.accounts?.filterActive().isNullOrEmpty()
        return when {
            hasMissedCallCount -> copy(
                extraLabel = context.resources.getQuantityString(
                    R.plurals.message_missed_call,
                    callItem.missedCount,
                    callItem.lastCallerName
                )
            )
            hasMessageCount -> copy(
                extraLabel = context.resources.getQuantityString(
                    R.plurals.message_series_messages,
                    callItem.accounts?.filterActive()?.size ?: 0,
                    callItem.accounts?.filterActive()?.size ?: 0
                )
            )
            else -> copy(extraLabel = null)
        }
    }

    /**
     * Only active accounts count. An empty or null list clears both the names label and the names,
     * so the two fields are always set or cleared together.
     */
    private fun CallActionViewState.applyNotes(callItem: CallItem): CallActionViewState {
        val messages = callItem.accounts?.filterActive()

        return if (messages.isNullOrEmpty()) {
            copy(namesLabel = null, names = null)
        } else {
            copy(
                namesLabel = context.resources.getQuantityString(
                    R.plurals.message_series_messages,
                    messages.size,
                    messages.size
                ),
                names = messages.map { it.name }
            )
        }
    }

    /**
     * Uses the same precedence as mapCallItem but has no voicemail case, so a plain voicemail item
     * maps to MISSED.
     */
    private fun CallItem.getNotificationType(): Type = when {
        (this.participants?.size ?: 0) > 0 -> Type.CONFERENCE
        this.isAssigned -> Type.ASSIGNED
        this.isCallbackRequest -> Type.CALLBACK_REQUEST
        else -> Type.MISSED
    }

    // Pending while not answered and both caller and callee are anonymous
    private fun isPendingCall(callItem: CallItem): Boolean =
        callItem.callState != CallState.ANSWERED && callItem.caller.isAnonymous() && callItem.callee.isAnonymous()

    /**
     * Each row keeps its own type, date, notes and transcription. The header does not go through
     * applyIndicator or applyNotes, and it gets no date or notes.
     */
    private fun mapGroupCallItem(callItemGroup: List<CallItem>): CallGroupViewState {
        val mappedItemGroup = callItemGroup
            .map { item: CallItem ->
                GroupedCallItemState(
                    callId = item.id,
                    lineId = item.currentLine?.id ?: item.lineInfo.id,
                    type = item.getNotificationType(),
                    datePresentation = dateStateMapper.map(item.timestamp),
                    notes = item.notes,
                    transcription = item.transcriptions?.mapTranscriptions()
                )
            }

        // The first item alone supplies the header's id, line, caller title and pending flag.
        val firstCallItem = callItemGroup[0]

        val header = CallActionViewState(
            callId = firstCallItem.id,
            lineId = firstCallItem.currentLine?.id ?: firstCallItem.lineInfo.id,
            type = Type.GROUP,
            title = firstCallItem.caller.displayName(context.getString(R.string.hidden_number), ::formatPhoneNumber),
            subtitle = computeGroupSubtitle(callItemGroup),
            isPendingCall = isPendingCall(firstCallItem),
        )

        return CallGroupViewState(
            callActionViewState = header,
            groupedCallItemStates = mappedItemGroup,
            additionalNotesCount = computeAdditionalCount(callItemGroup),
        )
    }

    /**
     * One matching item is enough to choose a subtitle, and the plural uses the whole group's
     * size. For example, three items with one assigned give the assigned_a_call form for 3. The
     * voicemail branch and the fallback both produce the on-line text for the first item's line.
     */
    private fun computeGroupSubtitle(callItemGroup: List<CallItem>): String {
        val firstAssigned = callItemGroup.firstOrNull { it.isAssigned }
        val firstCallbackRequest = callItemGroup.firstOrNull { it.isCallbackRequest }
        val firstMissed = callItemGroup.firstOrNull { it.callType == CallType.VOICEMAIL }

        return when {
            firstAssigned != null ->
                context.resources.getQuantityString(R.plurals.assigned_a_call, callItemGroup.size)
            firstCallbackRequest != null ->
                context.resources.getQuantityString(R.plurals.requested_callbacks, callItemGroup.size)
            firstMissed != null ->
                context.getString(R.string.on_line, callItemGroup[0].lineInfo.name)
            else -> context.getString(R.string.on_line, callItemGroup[0].lineInfo.name)
        }
    }

    private fun computeAdditionalCount(callItemGroup: List<CallItem>): String? {
        // Counts items whose notes are neither null nor empty.
        val itemsWithNotes = callItemGroup.count { it.notes.isNullOrEmpty().not() }
        // With fewer than two such items there is no extra-notes label.
        return if (itemsWithNotes < 2) {
            null
        } else {
            // The count excludes one of the noted items. For example, four items with notes give
            // remaining 3, and that number fills the plural.
            val remaining = itemsWithNotes - 1
            context.resources.getQuantityString(R.plurals.series_additional_notes_count, remaining, remaining)
        }
    }

    /**
     * Passed as a function reference to displayName, and always calls the gateway with null as its
     * second argument.
     */
    private fun formatPhoneNumber(phoneNumber: String): String = phoneNumberGateway.formatNumber(phoneNumber, null)

    /**
     * Voicemail transcription wins when both are present. If neither is present, the result is
     * null.
     */
    private fun TranscriptionPair.mapTranscriptions(): TranscriptionState? = when {
        voicemailTranscription != null -> {
            voicemailTranscription.mapTranscription()
        }

        callTranscription != null -> {
            callTranscription.computeCallTranscription()
        }

        else -> null
    }

    /**
     * A missing text becomes an empty string. Only NO_SPEECH_DETECTED sets a status text, and only
     * AVAILABLE makes the transcription playable.
     */
    private fun VoicemailTranscription.mapTranscription() = TranscriptionState(
        text = text.orEmpty(),
        statusText = when (status) {
            TranscriptionStatus.NO_SPEECH_DETECTED -> context.getString(R.string.no_speech_detected)
            else -> null
        },
        canBePlayed = status == TranscriptionStatus.AVAILABLE
    )

    private fun CallTranscription.computeCallTranscription(): TranscriptionState? {
        // Null content and null items both turn into an empty list here.
        val callTranscriptionItems = content?.items.orEmpty()
        // With no items the result is null, even when the status is NO_SPEECH_DETECTED, so no
        // status text appears in that case.
        return if (callTranscriptionItems.isEmpty()) {
            null
        } else {
            // The item texts are joined with single spaces, so items "a" and "b" give "a b".
            // Status and playability follow the same rules as the voicemail mapping.
            TranscriptionState(
                text = callTranscriptionItems.joinToString(" ") { it.text },
                statusText = when (status) {
                    TranscriptionStatus.NO_SPEECH_DETECTED -> context.getString(R.string.no_speech_detected)
                    else -> null
                },
                canBePlayed = status == TranscriptionStatus.AVAILABLE
            )
        }
    }
}
