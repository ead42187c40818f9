/*
 * Reads one call's transcription end to end against a stub API server. The test first signs in
 * over plain HTTP and pulls the access token out of the JSON reply. It then builds an Apollo
 * client that sends the token as a Bearer header. The data source receives that client through a
 * lambda and fetches a single call id. The test then checks the summary, the sentiment, and each
 * utterance's speaker, name and text.
 */
package com.garrotia.service.apigraphql.transcription

import com.apollographql.apollo.ApolloClient
import com.garrotia.entity.transcription.CallTranscription
import com.garrotia.stubs.StubApiServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.AgentSpeaker
import unnamed.ApiResult
import unnamed.ApiServer
import unnamed.ExternalSpeaker
import unnamed.TranscriptionMapper

/** A call's transcription: its summary, the caller's sentiment, and who said what. */
class RemoteTranscriptionDataSourceTest {
    private val server = StubApiServer().start()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aCallTranscriptIsReadWithItsSpeakers() = runBlocking {
        // Points the app's server setting at the stub before ApiServer.graphqlUrl is read, because
        // the client built below takes its URL from ApiServer.graphqlUrl.
        System.setProperty("garrotia.server", server.url.toString())
        val signIn = Request.Builder().url(server.url.resolve("/auth/v2/tokens")!!)
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        // The regex takes the first access_token string value in the reply body, and use closes
        // the response. Each !! fails the test with a NullPointerException if the body or the
        // token is missing.
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        val client = ApolloClient.Builder().serverUrl(ApiServer.graphqlUrl).addHttpHeader("Authorization", "Bearer $token").build()

        // The lambda hands the data source the client that is already authenticated. Only one call
        // id is requested, so single() below throws unless exactly one entry comes back.
        val result = RemoteTranscriptionDataSource(TranscriptionMapper()) { client }.fetchCalls(listOf("c-601"))

        // The cast fails the test with a ClassCastException if the fetch returned anything other
        // than ApiResult.Success.
        val call = (result as ApiResult.Success).value.single().callTranscription!!
        assertEquals("The caller asks for a callback.", call.summary)
        assertEquals(CallTranscription.Sentiment.POSITIVE, call.sentiment)
        val utterances = call.transcript!!.utterances
        // The first utterance comes from an AgentSpeaker and the second from an ExternalSpeaker,
        // and the next line checks that the external speaker's name is its number.
        assertEquals(listOf(AgentSpeaker("101"), ExternalSpeaker("+33600000001")), utterances.map { it.speaker })
        assertEquals("+33600000001", utterances[1].speakerName)
        assertEquals(listOf("Please call me back"), utterances[1].segments.map { it.text })
        // A transcript with these two different speakers is expected to count as a dialogue.
        assertEquals(true, call.transcript!!.isDialogue)
    }
}
