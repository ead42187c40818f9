/*
 * Carries out call item actions: rating, recording URL lookup and bad-rating reasons go straight
 * to the call listing source, while note add, edit and delete go to the note service. A note
 * change is written into a call cache, keyed by the call id converted to Int, only after the note
 * service succeeds, so a failed request leaves the cached call as it was. Added and edited notes
 * are given the author's company and name from the contact repository before caching. Tag updates
 * change only the cache and never call a remote source.
 */
package com.garrotia.repository

import com.garrotia.entity.BadReasonType
import com.garrotia.entity.FailureReason
import java.util.NoSuchElementException
import unnamed.ApiResult
import unnamed.AppLogger
import unnamed.Call3 as Call
import unnamed.CallItemActions
import unnamed.CallRepository as CallListingDataSource
import unnamed.CallRepository5 as CallProvider
import unnamed.ContactRepositoryContract as ContactProvider
import unnamed.Note
import unnamed.NoteAndCall
import unnamed.NoteAuthor
import com.garrotia.service.cache.callitem.CallCache as NoteCache
import unnamed.NoteService
import unnamed.Tag
import unnamed.failure
import unnamed.getOrNull
import unnamed.success
import unnamed.verboseWithDefaults

class CallItemActionRepository(
    private val callListingDataSource: CallListingDataSource,
    private val callDataSource: NoteCache,
    private val callRepository: CallProvider,
    private val contactRepository: ContactProvider,
    private val callNoteDataSource: NoteService,
    private val logger: AppLogger,
) : CallItemActions {
    override suspend fun rateCall(callId: String, grade: Int): ApiResult<Unit> =
        callListingDataSource.rateCall(callId, grade)

    override suspend fun fetchSecuredUrl(securedUrl: String) =
        callListingDataSource.getRecordUrl(securedUrl)

    /**
     * A failed add is returned as the note service produced it. On success the enriched note, not
     * the raw one, is appended and cached.
     */
    override suspend fun addCallNote(callId: Long, content: String): ApiResult<Call> =
        when (val result = callNoteDataSource.addNote(callId, content)) {
            is ApiResult.Success -> {
                val newNote = enrichNoteWhenSuccess(result.value)
                addCallNoteInCache(callId, newNote)
            }
            is ApiResult.Error -> result
        }

    /**
     * A call missing from the cache fails with the CACHE reason and nothing is written.
     */
    override suspend fun updateCallTags(callId: Long, tags: List<Tag>): ApiResult<Call> {
        val call = callDataSource
            .getItem(callId.toInt()) ?: return failure(
            error = NoSuchElementException(),
            message = "Call $callId not found",
            reason = FailureReason.CACHE,
        )
        val updatedCall = call.copy(tags = tags)
        callDataSource.put(callId.toInt(), updatedCall)
        return success(updatedCall)
    }

    /**
     * Unlike add and edit, a failed delete is logged and wrapped again with the NETWORK reason,
     * keeping the original error and message.
     */
    override suspend fun deleteCallNote(callId: Long, noteId: String): ApiResult<Call> =
        when (val result = callNoteDataSource.deleteNote(noteId = noteId)) {
            is ApiResult.Success -> removeCallNoteFromCache(callId, noteId)
            is ApiResult.Error -> {
                logger.verboseWithDefaults("Failed to delete note $noteId")
                failure(
                    error = result.error,
                    message = result.message,
                    reason = FailureReason.NETWORK,
                )
            }
        }

    override suspend fun reportBadReason(callId: String, reason: BadReasonType): ApiResult<Unit> =
        callListingDataSource.sendBadRatingReason(callId, reason.value)

    /**
     * The result pairs the enriched note with the updated call. The note service succeeding does
     * not guarantee success here, because a call missing from the cache turns the result into a
     * CACHE failure.
     */
    override suspend fun editCallNote(callId: Long, noteId: String, content: String): ApiResult<NoteAndCall> =
        when (val result = callNoteDataSource.editNote(noteId, content)) {
            is ApiResult.Success -> {
                val newNote = enrichNoteWhenSuccess(result.value)
                when (val cacheResult = replaceCallNoteInCache(callId, newNote)) {
                    is ApiResult.Success -> success(NoteAndCall(newNote, cacheResult.value))
                    is ApiResult.Error -> failure(
                        error = cacheResult.error,
                        message = cacheResult.message,
                        reason = FailureReason.CACHE,
                    )
                }
            }
            is ApiResult.Error -> result
        }

    /**
     * The base call comes from the call repository rather than the cache. A failure from that
     * lookup is returned unchanged and nothing is cached.
     */
    private suspend fun addCallNoteInCache(callId: Long, note: Note): ApiResult<Call> =
        when (val result = callRepository.getCall(callId)) {
            is ApiResult.Success -> {
                val call = result.value
                // Null notes are treated as empty, so the new note becomes the only entry.
                val updatedCall = call.copy(notes = call.notes.orEmpty() + note)
                callDataSource.put(callId.toInt(), updatedCall)
                success(updatedCall)
            }
            is ApiResult.Error -> result
        }

    /**
     * Null notes stay null. An id that matches no note still returns success and caches an
     * unchanged list.
     */
    private suspend fun removeCallNoteFromCache(callId: Long, noteId: String): ApiResult<Call> {
        val call = callDataSource
            .getItem(callId.toInt()) ?: return failure(
            error = NoSuchElementException(),
            message = "Call $callId not found",
            reason = FailureReason.CACHE,
        )
        val updatedCall = call.copy(
            notes = call.notes
                ?.filterNot { it.id == noteId },
        )
        callDataSource.put(callId.toInt(), updatedCall)
        return success(updatedCall)
    }

    private suspend fun replaceCallNoteInCache(callId: Long, newNote: Note): ApiResult<Call> {
        val call = callDataSource
            .getItem(callId.toInt()) ?: return failure(
            error = NoSuchElementException(),
            message = "Call $callId not found",
            reason = FailureReason.CACHE,
        )
        // Each note is replaced by id. For example, notes [a, b] with a new note whose id matches
        // b become [a, new note]. If no id matches, the list is kept as it was and still cached.
        val updatedCall = call.copy(
            notes = call.notes
                ?.map { note ->
                    if (note.id == newNote.id) newNote else note
                },
        )
        callDataSource.put(callId.toInt(), updatedCall)
        return success(updatedCall)
    }

    /**
     * The author lookup uses the note's userId as a teammate id string.
     */
    private suspend fun enrichNoteWhenSuccess(newNoteWithoutWriterInfo: Note): Note {
        val userId = newNoteWithoutWriterInfo.userId
        // If the lookup fails or finds nobody, the note is returned without author details and the
        // action still succeeds.
        val author = contactRepository.getTeammateByTeammateId(userId.toString()).getOrNull() ?: return newNoteWithoutWriterInfo
        return newNoteWithoutWriterInfo.copy(noteWriter = NoteAuthor(
            company = author.company,
            name = author.name,
        ))
    }
}
