/*
 * Turns note edits and additions on a call into flows of results. Each flow looks up the current
 * user and calls the call-action repository. On success it records an analytics event, then emits
 * a success carrying the note, user id and call. On failure it logs the error and emits a failure
 * event.
 */
package com.garrotia.note

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.CallItemActions
import unnamed.CallTextAnalyticsTracker
import unnamed.Logger
import unnamed.Note
import unnamed.NoteAdding
import unnamed.NoteEditing
import unnamed.NoteFailureEvent
import unnamed.NoteResult
import unnamed.NoteSuccess
import unnamed.ApiResult
import unnamed.UserRepository
import unnamed.toFailureException

class NoteInteractor(
    private val userRepository: UserRepository,
    private val callItemActionRepository: CallItemActions,
    private val analyticsGateway: CallTextAnalyticsTracker,
    private val logger: Logger
) : NoteEditing<NoteResult>, NoteAdding<NoteResult> {

    override suspend fun editNoteOnCall(
        callId: Long,
        note: Note,
        fromScreen: String
    ): Flow<NoteResult> = flow {
        // Returning from the flow builder ends the flow without emitting, so collectors get
        // neither success nor failure when there is no current user.
        val user = userRepository.getCurrentUser() ?: return@flow
        when (val result = callItemActionRepository.editCallNote(callId, note.id, note.content)) {
            is ApiResult.Success -> {
                analyticsGateway.trackNoteUpdated(result.value.call, note.content.length, fromScreen)
                emit(NoteSuccess(result.value.note, user.id, result.value.call))
            }
            is ApiResult.Failure -> {
                logger.logThrowable(result.toFailureException())
                emit(NoteFailureEvent)
            }
        }
    }

    override suspend fun addNoteOnCall(
        callId: Long,
        content: String,
        fromScreen: String
    ): Flow<NoteResult> = flow {
        val user = userRepository.getCurrentUser() ?: return@flow
        // The trimmed text is both sent and measured, so "  hi " is tracked with length 2.
        val textTrim = content.trim()
        when (val result = callItemActionRepository.addCallNote(callId, textTrim)) {
            is ApiResult.Success -> {
                analyticsGateway.trackNoteAdded(result.value, textTrim.length, fromScreen)
                // Emits only when the returned call has a first note; a null or empty list still
                // records analytics but emits nothing.
                result.value.notes?.firstOrNull()?.let { note ->
                    emit(NoteSuccess(note, user.id, result.value))
                }
            }
            is ApiResult.Failure -> {
                logger.logThrowable(result.toFailureException())
                emit(NoteFailureEvent)
            }
        }
    }
}
