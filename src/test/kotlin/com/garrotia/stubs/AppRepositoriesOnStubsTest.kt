/*
 * Starts StubApiServer and points the app's API addresses at it through the garrotia.server system
 * property. It then signs in over REST for an access token and builds an Apollo client that sends
 * that token. Finally it reads a version check through the app's own VersionRepositoryImpl and
 * expects the status to be OK.
 */
package com.garrotia.stubs

import com.apollographql.apollo.ApolloClient
import com.garrotia.entity.version.VersionStatus
import com.garrotia.service.apigraphql.version.RemoteVersionManagementDataSource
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
import unnamed.ApiVersionMapper
import unnamed.VersionRepositoryImpl

/** The app's own repositories, pointed at the stand-in server by the app's API setting, after signing in. */
class AppRepositoriesOnStubsTest {
    private val server = StubApiServer().start()

    /**
     * Each test instance starts its own server, so each one is shut down after its test.
     */
    @After fun stop() = server.shutdown()

    @Test
    fun signedInUserReadsTheVersionCheckThroughTheAppsRepository() {
        // Set before any ApiServer address is read below, so the REST and GraphQL addresses
        // resolve to this server.
        System.setProperty("garrotia.server", server.url.toString())
        val signIn = Request.Builder().url(ApiServer.restAuthUrl + "v2/tokens")
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        // The access token is pulled out of the JSON body by a regex. It is then sent as the raw
        // Authorization value, with no Bearer prefix.
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        val client = ApolloClient.Builder().serverUrl(ApiServer.graphqlUrl).addHttpHeader("Authorization", token).build()
        val repository = VersionRepositoryImpl(RemoteVersionManagementDataSource({ client }, ApiVersionMapper()))

        val result = runBlocking { repository.checkVersion("5.2.0", "android", "14") }

        // The cast fails the test if the repository returns anything other than a successful
        // result.
        assertEquals(VersionStatus.OK, (result as ApiResult.Success).value.status)
    }
}
