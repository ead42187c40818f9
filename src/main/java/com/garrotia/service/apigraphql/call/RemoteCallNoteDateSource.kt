/*
 * Creates, deletes and edits call notes by running GraphQL mutations through the Apollo client and
 * wrapping the outcome in ApiResult. Each method builds its mutation, executes it, then returns
 * success if the expected payload is present, otherwise the response exception converted by
 * toFailureResult, otherwise an IllegalArgumentException failure. For add and edit, the mapper
 * turns the returned note fragment into a Note.
 */
package com.garrotia.service.apigraphql.call

import com.garrotia.api.graphql.CreateNoteMutation
import com.garrotia.api.graphql.DeleteNoteMutation
import com.garrotia.api.graphql.UpdateNoteMutation
import com.garrotia.service.apigraphql.toFailureResult
import com.apollographql.apollo.ApolloClient
import unnamed.ApiResult
import unnamed.CallRemoteMapper
import unnamed.Note
import unnamed.NoteService
import unnamed.failure
import unnamed.success

class RemoteCallNoteDateSource(
    private val apolloClient: ApolloClient,
    private val mapper: CallRemoteMapper
) : NoteService {

    override suspend fun addNote(callId: Long, content: String): ApiResult<Note> =
        CreateNoteMutation(callId.toString(), content).let {
            val response = apolloClient.mutation(it).execute()
            response.data?.createNote?.noteBaseFragment?.let { note ->
                mapper.mapRemote(note).success()
            } ?: response.exception?.let {
                it.toFailureResult()
            } ?: IllegalArgumentException("Call note can't be null")
                .failure("Call note can't be null")
        }

    override suspend fun deleteNote(noteId: String): ApiResult<Unit> =
        DeleteNoteMutation(noteId).let {
            val response = apolloClient.mutation(it).execute()
            // Only the presence of a returned ID matters; its value is not compared with noteId.
            response.data?.deleteNote?.id?.let {
                Unit.success()
            } ?: response.exception?.let {
                it.toFailureResult()
            } ?: IllegalArgumentException("Call note ID can't be null")
                .failure("Call note ID can't be null")
        }

    override suspend fun editNote(noteId: String, content: String): ApiResult<Note> =
        UpdateNoteMutation(noteId, content).let {
            val response = apolloClient.mutation(it).execute()
            response.data?.updateNote?.noteBaseFragment?.let { note ->
                mapper.mapRemote(note).success()
            } ?: response.exception?.let {
                it.toFailureResult()
            } ?: IllegalArgumentException("Call note can't be null")
                .failure("Call note can't be null")
        }
}
