/*
 * Exercises the call-note data source against the stub API server. Each test signs in for a token
 * and builds an authorized Apollo client. One test adds, edits and deletes a note; the other
 * deletes a note that does not exist. Results come back as ApiResult values, and a cast to Success
 * fails the test if a call failed.
 */
package com.garrotia.service.apigraphql.call

import com.apollographql.apollo.ApolloClient
import com.garrotia.stubs.StubApiServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.ApiResult
import unnamed.ApiServer
import unnamed.CallNoteResponseMapper
import unnamed.Note

class RemoteCallNoteDateSourceTest {
    private val server = StubApiServer().start()

    @After
    fun stop() = server.shutdown()

    /**
     * Points the API URLs at this test's stub through the system property, signs in over REST, and
     * wraps a bearer-token Apollo client in the data source.
     */
    private fun dataSource(): RemoteCallNoteDateSource {
        System.setProperty("garrotia.server", server.url.toString())
        val signIn = Request.Builder().url(server.url.resolve("/auth/v2/tokens")!!)
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        val client = ApolloClient.Builder().serverUrl(ApiServer.graphqlUrl).addHttpHeader("Authorization", "Bearer $token").build()
        return RemoteCallNoteDateSource(client, CallNoteResponseMapper())
    }

    @Test
    fun noteIsAddedEditedAndDeletedOnTheServer() = runBlocking {
        val notes = dataSource()

        // Call 601 must exist on the stub server, and the returned note carries its id back as a
        // Long.
        val added = (notes.addNote(601, "Call back tomorrow") as ApiResult.Success<Note>).value
        assertEquals(601L, added.callId)
        assertEquals("Call back tomorrow", added.content)
        // Editing keeps the note's id and changes only its content.
        val edited = (notes.editNote(added.id, "Called back") as ApiResult.Success<Note>).value
        assertEquals(added.id, edited.id)
        assertEquals("Called back", edited.content)
        // Deletion reports Success carrying Unit, with no note returned.
        assertEquals(ApiResult.Success(Unit), notes.deleteNote(added.id))
    }

    @Test
    fun unknownNoteIsAFailure() = runBlocking {
        val result = dataSource().deleteNote("no-such-note")

        // The result's text is the assertion message, so a wrong type shows what actually came
        // back.
        assertTrue(result.toString(), result is ApiResult.Failure)
    }
}
