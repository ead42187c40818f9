/*
 * Reads tags and teams from the stub API through the company data source, links a tag to a call,
 * then checks the stub's own state to see the link stored. Each test signs in and builds its own
 * authorized client.
 */
package com.garrotia.service.apigraphql.company

import com.apollographql.apollo.ApolloClient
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
import unnamed.CompanyMapper
import unnamed.Tag

class RemoteCompanyDataSourceTest {
    private val server = StubApiServer().start()

    @After
    fun stop() = server.shutdown()

    /**
     * Same setup as the other remote tests: the system property aims ApiServer at this stub, and
     * the client sends the signed-in token as a bearer header.
     */
    private fun dataSource(): RemoteCompanyDataSource {
        System.setProperty("garrotia.server", server.url.toString())
        val signIn = Request.Builder().url(server.url.resolve("/auth/v2/tokens")!!)
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        val client = ApolloClient.Builder().serverUrl(ApiServer.graphqlUrl).addHttpHeader("Authorization", "Bearer $token").build()
        return RemoteCompanyDataSource(client, CompanyMapper())
    }

    @Test
    fun tagsAndTeamsComeFromTheServer() = runBlocking {
        val company = dataSource()

        val tags = (company.getTags() as ApiResult.Success).value
        // Tags are compared as whole values, including the null last field of the second tag.
        assertEquals(listOf(Tag(501, "Urgent", "#D32F2F", "Call back today"), Tag(502, "Follow-up", "#1976D2", null)), tags)
        val teams = (company.getTagDefinitions() as ApiResult.Success).value
        // Each team is reduced to its id and member user ids; for example, team 301 has users 101
        // and 102.
        assertEquals(listOf(301 to listOf("101", "102"), 302 to listOf("103")), teams.map { it.id to it.userIds })
    }

    @Test
    fun tagsAreLinkedToTheCall() = runBlocking {
        val company = dataSource()
        // The first tag listed, 501, is the one linked.
        val urgent = (company.getTags() as ApiResult.Success).value.first()

        assertEquals(ApiResult.Success(Unit), company.addCallTags("601", listOf(urgent)))
        // The stub's record for call 601 is read directly, and its tags list must hold only id
        // "501", as a string. The unchecked cast expects the stub to keep tags as a list of maps.
        assertEquals(listOf("501"), (server.state.findCall("601")["tags"] as List<Map<String, Any?>>).map { it["id"] })
    }
}
