/*
 * Searches teammates by name through the teammates data source against the stub API, using a token
 * from a REST sign-in, and checks the single page that comes back.
 */
package com.garrotia.service.apigraphql.contacts

import com.apollographql.apollo.ApolloClient
import com.garrotia.entity.contact.Availability
import com.garrotia.stubs.StubApiServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ApiResult
import unnamed.ApiServer
import unnamed.PeopleSearchResult
import unnamed.TeammateMapper

/** Teammates are searched by name on the server, page by page. */
class RemoteTeammatesDataSourceTest {
    private val server = StubApiServer().start()

    @After
    fun stop() = server.shutdown()

    /**
     * The system property aims ApiServer at this stub before the client is built with the
     * signed-in token as a bearer header.
     */
    private fun dataSource(): RemoteTeammatesDataSource {
        System.setProperty("garrotia.server", server.url.toString())
        val signIn = Request.Builder().url(server.url.resolve("/auth/v2/tokens")!!)
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        val client = ApolloClient.Builder().serverUrl(ApiServer.graphqlUrl).addHttpHeader("Authorization", "Bearer $token").build()
        return RemoteTeammatesDataSource(client, TeammateMapper())
    }

    @Test
    fun teammatesAreSearchedByName() = runBlocking {
        // A cast to Success fails the test if the search returns a Failure.
        val page = (dataSource().searchTeammates("alex", null) as ApiResult.Success<PeopleSearchResult>).value

        // The lowercase term "alex" must match "Alex Agent" and no one else.
        assertEquals(listOf("Alex Agent"), page.teammates.map { it.fullName })
        // single also fails if more than one teammate came back.
        assertEquals(Availability.AVAILABLE, page.teammates.single().availability)
        // No nextToken is expected, so the whole result fits in this one page.
        assertEquals(null, page.nextToken)
    }
}
