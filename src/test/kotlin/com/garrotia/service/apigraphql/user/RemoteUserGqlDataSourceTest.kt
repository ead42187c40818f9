/*
 * Checks the user GraphQL data source against the stub server. The test reads licences, writes a
 * wrap-up time and reads it back, then expects a name update to fail. dataSource() signs in first
 * and builds a Bearer-authenticated Apollo client, so every call goes out with the token.
 */
package com.garrotia.service.apigraphql.user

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
import unnamed.UserLicense
import unnamed.WrapUpTime

class RemoteUserGqlDataSourceTest {
    private val server = StubApiServer().start()

    @After
    fun stop() = server.shutdown()

    /**
     * Each call signs in again and builds a new client. It also sets the server property before
     * ApiServer.graphqlUrl is read.
     */
    private fun dataSource(): RemoteUserGqlDataSource {
        System.setProperty("garrotia.server", server.url.toString())
        val signIn = Request.Builder().url(server.url.resolve("/auth/v2/tokens")!!)
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        val client = ApolloClient.Builder().serverUrl(ApiServer.graphqlUrl).addHttpHeader("Authorization", "Bearer $token").build()
        return RemoteUserGqlDataSource(client)
    }

    @Test
    fun licencesAndAnUpdatedWrapUpTimeComeFromTheServer() = runBlocking {
        val user = dataSource()

        assertEquals(ApiResult.Success(listOf(UserLicense(active = true, name = "phone"))), user.getUserLicenses("101"))
        // The update returns Success(Unit). The read on the next line only passes if the stub kept
        // the written value, so these two calls must stay in this order.
        assertEquals(ApiResult.Success(Unit), user.updateWrapUpTime("101", WrapUpTime(2, 30)))
        assertEquals(ApiResult.Success(WrapUpTime(2, 30)), user.getWrapUpTime("101"))
        // The update for user 999 is expected to come back as ApiResult.Failure rather than throw.
        assertTrue(user.updateName("999", "Nobody", "Here") is ApiResult.Failure)
    }
}
