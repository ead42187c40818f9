/*
 * Reads a call's timeline through CallTimelineRepository, backed by the remote data source,
 * against the stub API server with a token from a REST sign-in. One test expects the IVR branch
 * name and digits for a known call id. The other expects a Failure result, not an exception, for
 * an unknown id.
 */
package com.garrotia.service.apigraphql.call

import com.apollographql.apollo.ApolloClient
import com.garrotia.entity.call.CallTimelineEvent
import com.garrotia.repository.call.CallTimelineRepository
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
import unnamed.CallTimelineMapper

/** The IVR branch a caller chose is read from the call's timeline on the server. */
class RemoteCallTimelineDataSourceTest {
    private val server = StubApiServer().start()

    @After
    fun stop() = server.shutdown()

    private fun repository(): CallTimelineRepository {
        System.setProperty("garrotia.server", server.url.toString())
        val signIn = Request.Builder().url(server.url.resolve("/auth/v2/tokens")!!)
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        val client = ApolloClient.Builder().serverUrl(ApiServer.graphqlUrl).addHttpHeader("Authorization", "Bearer $token").build()
        // The data source receives the client through a lambda that returns the one client built
        // here.
        return CallTimelineRepository(RemoteCallTimelineDataSource({ client }, CallTimelineMapper()))
    }

    @Test
    fun ivrBranchOfACallIsRead() = runBlocking {
        // The cast to Success fails the test with a ClassCastException if the fetch failed. The
        // stub's call must show the branch Support, chosen with the digit 1.
        val event = (repository().fetchCallTimeline("CA00000000000000000000000000000601") as ApiResult.Success<CallTimelineEvent>).value

        assertEquals("Support", event.branchName)
        assertEquals("1", event.digits)
    }

    @Test
    fun unknownCallIsAFailure() = runBlocking {
        // An unknown call id must produce ApiResult.Failure.
        assertTrue(repository().fetchCallTimeline("CA-no-such-call") is ApiResult.Failure)
    }
}
