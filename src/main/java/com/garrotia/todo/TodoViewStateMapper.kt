package com.garrotia.todo

import android.content.Context
import com.garrotia.core.android.viewstatemapper.ICallCardViewStateMapper
import com.garrotia.core.extensions.getActorName
import com.garrotia.core.extensions.hasPhoneNumber
import com.garrotia.design.cards.todo.ToDoCard
import com.garrotia.entity.TranscriptionStatus
import com.garrotia.entity.history.CallDirection
import com.garrotia.entity.history.CallState
import com.garrotia.entity.history.CallType
import unnamed.Call
import unnamed.CallAction
import unnamed.CallExtras
import unnamed.CallHistoryData
import unnamed.CallItemUtils
import unnamed.CallParticipantTranscription
import unnamed.CallStatus
import unnamed.CallbackRequestGroup
import unnamed.DateStateMapper
import unnamed.FilterNumbersState
import unnamed.ListItem
import unnamed.PhoneNumberGateway
import unnamed.PlayerMapper
import unnamed.Plurals
import unnamed.Strings
import unnamed.TodoCallItem
import unnamed.TodoViewStateProvider
import unnamed.TranscriptionViewState
import unnamed.filterValid

/**
 * Only the `Context` resources are read; dates, conference subtitles, transcription statuses and
 * number formatting go to the injected mappers and the gateway.
 */
class TodoViewStateMapper(
    private val context: Context,
    private val dateStateMapper: DateStateMapper,
    private val callCardMapper: ICallCardViewStateMapper,
    private val playerViewStateMapper: PlayerMapper,
    private val phoneNumberGateway: PhoneNumberGateway,
) : TodoViewStateProvider {

    // region Todo mapping
    override fun mapToViewState(item: Call) =
        when {
            // The order sets the precedence. A call with participants is a conference even if it
            // is also assigned or a voicemail, and an assigned callback is shown as assigned.
            // Voicemail is used only when none of the earlier checks match.
            !item.participants.isNullOrEmpty() -> computeConferenceTodo(item)
            CallItemUtils.isAssigned(item) -> computeAssignTodo(item)
            item.isCallback -> computeCallbackRequest(item)
            item.type == CallType.VOICEMAIL -> computeVoicemailTodo(item)
            else -> computeMissedTodo(item)
        }
            .applyCallDetails(item)
            .applyAttachedFiles(item)

    /**
     * The quantity line uses the singular form of the assigned plural, with count 1. The note is
     * kept.
     */
    private fun computeAssignTodo(item: Call): TodoCallItem {
        val historyItem = item.historyData
        val id = item.id
        // When the call has no history data, the id of the main participant is used as the call
        // id; every builder below uses the same fallback.
        val callId = historyItem?.id ?: item.mainParticipant.id
        val type = ToDoCard.Type.ASSIGNED
        // For an outbound call the outbound side is named; any other direction names the inbound
        // side. A missing name falls back to the default actor string, and phone numbers go
        // through `formatPhoneNumber`.
        val actor = if (item.direction == CallDirection.OUTBOUND) {
            item.outbound.getActorName(context.getString(Strings.defaultActorName), ::formatPhoneNumber)
        } else {
            item.inbound.getActorName(context.getString(Strings.defaultActorName), ::formatPhoneNumber)
        }
        val quantity = context.resources.getQuantityString(Plurals.assignedTodosCount, 1)
        val date = dateStateMapper.map(item.createdAt)
        val note = item.note
        val pinned = item.isTodoEligibleForPinning
        return TodoCallItem(
            id, callId, type, actor, quantity, date, note,
            pinned = pinned
        )
    }

    /**
     * Always names the inbound side and passes a null note, so a callback card never shows the
     * note of the call.
     */
    private fun computeCallbackRequest(item: Call): TodoCallItem {
        val historyItem = item.historyData
        val id = item.id
        val callId = historyItem?.id ?: item.mainParticipant.id
        val type = ToDoCard.Type.CALLBACK_REQUEST
        val phoneNumber = item.inbound.getActorName(context.getString(Strings.defaultActorName), ::formatPhoneNumber)
        val quantity = context.resources.getQuantityString(Plurals.callbackRequestsCount, 1)
        val date = dateStateMapper.map(item.createdAt)
        val pinned = item.isTodoEligibleForPinning
        return TodoCallItem(
            id, callId, type, phoneNumber, quantity, date, null,
            pinned = pinned
        )
    }

    /**
     * The title is a fixed conference string and the subtitle comes from `callCardMapper`. Pinning
     * is passed as a literal false, so conference cards are never pinned.
     */
    private fun computeConferenceTodo(item: Call): TodoCallItem {
        val historyItem = item.historyData
        val id = item.id
        val callId = historyItem?.id ?: item.mainParticipant.id
        val type = ToDoCard.Type.CONFERENCE
        val phoneNumber = context.getString(Strings.conferenceTitle)
        val quantity = callCardMapper.map(item)
        val date = dateStateMapper.map(item.createdAt)
        val note = item.note
        return TodoCallItem(
            id, callId, type, phoneNumber, quantity, date, note, false
        )
    }

    /**
     * The subtitle names the main participant, and the note is dropped.
     */
    private fun computeMissedTodo(item: Call): TodoCallItem {
        val historyItem = item.historyData
        val id = item.id
        val callId = historyItem?.id ?: item.mainParticipant.id
        val type = ToDoCard.Type.MISSED
        val actor = item.inbound.getActorName(context.getString(Strings.defaultActorName), ::formatPhoneNumber)
        val quantity = context.getString(Strings.mainParticipantLabel, item.mainParticipant.getName())
        val date = dateStateMapper.map(item.createdAt)
        val pinned = item.isTodoEligibleForPinning
        return TodoCallItem(
            id, callId, type, actor, quantity, date, null,
            pinned = pinned
        )
    }

    /**
     * This builder is reached only after `mapToViewState` has ruled out participants, assignment
     * and callback, so `determineTodoType` yields `MISSED` here. Unlike a missed card, this one
     * keeps the note and adds the transcription.
     */
    private fun computeVoicemailTodo(item: Call): TodoCallItem {
        val historyItem = item.historyData
        val id = item.id
        val callId = historyItem?.id ?: item.mainParticipant.id
        val type = item.determineTodoType()
        val actor = item.inbound.getActorName(context.getString(Strings.defaultActorName), ::formatPhoneNumber)
        val quantity = context.getString(Strings.mainParticipantLabel, item.mainParticipant.getName())
        val date = dateStateMapper.map(item.createdAt)
        val note = item.note
        val pinned = item.isTodoEligibleForPinning
        // Null when the call carries no transcription.
        val transcription = item.transcription.mapVoicemailTranscription()
        return TodoCallItem(
            id, callId, type, actor, quantity, date, note, pinned,
            voicemailTranscriptionViewState = transcription
        )
    }
    // endregion

    // region Group mapping
    override fun mapGroups(callItemsGrouped: List<CallStatus>): List<ListItem> =
        callItemsGrouped.map { callGroupItem ->
            val callItems = callGroupItem.calls
            // A group with exactly one call renders as an ordinary card; any other size goes to
            // the group layout.
            when (callItems.size) {
                1 -> mapToViewState(callItems[0])
                else -> mapGroupCallItem(callItems)
            }
        }

    /**
     * The precedence mirrors the single-call mapping. Example: with 3 calls of which one is
     * assigned, the title is the assigned plural for 3. The voicemail branch and the fallback give
     * the same text, built from the first call's main participant.
     */
    private fun List<Call>.buildGroupTitle(): String =
        when {
            any { CallItemUtils.isAssigned(it) } -> context.resources.getQuantityString(Plurals.assignedTodosCount, size)
            any { it.isCallback }  -> context.resources.getQuantityString(Plurals.callbackRequestsCount, size)
            any { it.type == CallType.VOICEMAIL } -> context.getString(Strings.mainParticipantLabel, this[0].mainParticipant.getName())
            else                   -> context.getString(Strings.mainParticipantLabel, this[0].mainParticipant.getName())
        }


    // Counts the calls of the group that carry a note; the label mentions the others than the first one.
    private fun List<Call>.buildNotesCountLabel(): String? =
        count { !it.note.isNullOrEmpty() }
            .takeIf { it >= 2 }
            ?.let { context.resources.getQuantityString(Plurals.additionalNotesCount, it - 1, it - 1) }


    /**
     * Each call keeps its own id, type, date, note and transcription in its `CallExtras`, so a
     * group can mix types under one `GROUP` header.
     */
    private fun mapGroupCallItem(callItemGroup: List<Call>): CallbackRequestGroup {
        val mappedCallItems = callItemGroup.map { callItem ->
            CallExtras(
                id = callItem.id,
                callId = callItem.historyData?.id ?: callItem.mainParticipant.id,
                type = callItem.determineTodoType(),
                date = dateStateMapper.map(callItem.createdAt),
                note = callItem.note,
                transcription = callItem.transcription.mapVoicemailTranscription()
            )
        }
        // The first call alone supplies the header's id, call id, actor and pinning.
        val firstItem = callItemGroup[0]

        val header = TodoCallItem(
            id = firstItem.id,
            callId = firstItem.historyData?.id ?: firstItem.mainParticipant.id,
            type = ToDoCard.Type.GROUP,
            actor = firstItem.inbound.getActorName(context.getString(Strings.defaultActorName), ::formatPhoneNumber),
            quantity = callItemGroup.buildGroupTitle(),
            pinned = firstItem.isTodoEligibleForPinning
        )

        return CallbackRequestGroup(header, mappedCallItems, notesCountLabel = callItemGroup.buildNotesCountLabel())
    }
    // endregion

    // region CallDetail update logic
    private fun TodoCallItem.applyCallDetails(callItem: Call): TodoCallItem {
        // A repeat needs both a positive count and a non-null `repeatedBy`. It wins over playback:
        // with `repeatCount` 2 and valid attachments, the repeat plural for 2 is shown, with
        // `repeatedBy` as its format argument.
        val hasRepeat = callItem.repeatCount > 0 && callItem.repeatedBy != null
        // True only when the attachments are non-null and at least one survives `filterValid`.
        val hasPlayback = callItem.attachments?.filterValid()?.isNotEmpty() == true
        return copy(
            callDetails = when {
                hasRepeat   -> context.resources.getQuantityString(
                    Plurals.repeatedCallsCount, callItem.repeatCount, callItem.repeatedBy
                )
                hasPlayback -> context.getString(Strings.attachmentsAvailableLabel)
                else        -> null
            }
        )
    }
    // endregion

    // region Attached Files/Actions update logic
    private fun TodoCallItem.applyAttachedFiles(callItem: Call): TodoCallItem {
        // Both fields are set to null explicitly when nothing is valid, so the result never
        // depends on what the base item held.
        val validActions: List<CallAction>? = callItem.attachments?.filterValid()
        return when {
            validActions.isNullOrEmpty() -> copy(attachedFilesLabel = null, attachedFiles = null)
            else                         -> {
                // Example: 3 valid attachments choose the plural form for 3 and format 3 into it.
                val quantity = context.resources.getQuantityString(
                    Plurals.attachedFilesCount, validActions.size, validActions.size
                )
                val attachedFiles = validActions.map(CallAction::attachedFile)
                copy(attachedFilesLabel = quantity, attachedFiles = attachedFiles)
            }
        }
    }
    // endregion

    // region Voicemail transcription update logic
    private fun CallParticipantTranscription?.mapVoicemailTranscription() =
        this?.let {
            // A null text becomes an empty string, and the last argument is true only when the
            // status is `AVAILABLE`.
            TranscriptionViewState(
                it.text.orEmpty(),
                playerViewStateMapper.map(it.status),
                TranscriptionStatus.AVAILABLE == it.status
            )
        }
    // endregion

    // region Filters
    override fun mapNumbers(numbersList: List<CallHistoryData>, numberOfLines: Int) =
        when {
            // No need to display the filter button.
            numberOfLines < 2 -> FilterNumbersState(false, emptyList(), "", null)
            else              -> {
                // Example with `numberOfLines` 4: an empty selection or 4 numbers gives the
                // all-numbers label, 1 number shows that number, and 2 or 3 use the selected
                // plural.
                val labelText =
                    when {
                        // Either the list is empty or it contains all the numbers.
                        numbersList.isEmpty() || numbersList.size == numberOfLines -> {
                            context.getString(Strings.allNumbersLabel)
                        }

                        // In this case the list only contains one number.
                        numbersList.size == 1                                      -> {
                            numbersList[0].number
                        }

                        // Here, the list contains more than 1 number and less than all of them.
                        else                                                       -> {
                            // The count only chooses the plural form; no format argument is
                            // passed.
                            context.resources.getQuantityString(Plurals.selectedNumbersCount, numbersList.size)
                        }
                    }

                // The chip shows a count only when the selection lies between 2 and
                // `numberOfLines` - 1. With 4 lines, sizes 2 and 3 give "2" and "3", while 0, 1
                // and 4 give no chip.
                val chipShown =
                    when (numbersList.size) {
                        in 2..<numberOfLines -> numbersList.size.toString()
                        else                 -> null
                    }

                FilterNumbersState(
                    displayButton = true,
                    numbers = numbersList.map { it.number },
                    text = labelText,
                    chipValue = chipShown,
                )
            }
        }
    // endregion

    // region Helpers
    private fun formatPhoneNumber(phoneNumber: String) = phoneNumberGateway.format(
        phoneNumber = phoneNumber, format = null
    )

    /**
     * Same precedence as `mapToViewState` but with no voicemail branch, so voicemails in a group
     * are typed as missed.
     */
    private fun Call.determineTodoType() = when {
        !participants.isNullOrEmpty()   -> ToDoCard.Type.CONFERENCE
        CallItemUtils.isAssigned(this)  -> ToDoCard.Type.ASSIGNED
        isCallback                      -> ToDoCard.Type.CALLBACK_REQUEST
        else                            -> ToDoCard.Type.MISSED
    }

    /**
     * An item can be pinned only if the call was not answered and both the inbound and outbound
     * sides have a phone number.
     */
    private val Call.isTodoEligibleForPinning
        get() = state != CallState.ANSWERED &&
                inbound.hasPhoneNumber &&
                outbound.hasPhoneNumber
    // endregion
}
