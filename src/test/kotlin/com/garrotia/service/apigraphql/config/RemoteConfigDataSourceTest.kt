/*
 * Fetches the realtime configuration, and a private channel authorization, through the config data
 * source against the stub API, using a token from a REST sign-in.
 */
package com.garrotia.service.apigraphql.config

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
import unnamed.ClusterConfigFactory
import unnamed.PusherConfig

/** The realtime configuration is read from the API, and a private channel is authorized through it. */
class RemoteConfigDataSourceTest {
    private val server = StubApiServer().start()

    @After
    fun stop() = server.shutdown()

    private fun dataSource(): RemoteConfigDataSource {
        System.setProperty("garrotia.server", server.url.toString())
        val signIn = Request.Builder().url(server.url.resolve("/auth/v2/tokens")!!)
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        val client = ApolloClient.Builder().serverUrl(ApiServer.graphqlUrl).addHttpHeader("Authorization", "Bearer $token").build()
        return RemoteConfigDataSource(client, ClusterConfigFactory())
    }

    @Test
    fun pusherConfigIsReadAndAChannelAuthorized() = runBlocking {
        val config = dataSource()

        // The key and the cluster come back as a PusherConfig wrapped in Success.
        assertEquals(ApiResult.Success(PusherConfig("stand-in-key", "eu")), config.getConfig())
        // For the channel private-phone-user-101 and the socket id 123.456, the expected result
        // joins the key and the socket id with a colon.
        assertEquals(ApiResult.Success("stand-in-key:123.456"), config.authorizeChannel("", "private-phone-user-101", "123.456"))
    }
}
