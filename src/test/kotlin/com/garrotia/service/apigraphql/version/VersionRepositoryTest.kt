/*
 * Tests the version check against a MockWebServer that answers each check with one canned GraphQL
 * reply. checkVersion() queues the body and points the server setting at the mock. It then builds
 * an unauthenticated Apollo client and a repository over the remote data source and mapper, and
 * checks version 5.2.0 with android and 14. The three tests cover a known status, an unknown
 * status that becomes a FORMAT failure, and an HTTP 500 that becomes a NETWORK failure.
 */
package com.garrotia.service.apigraphql.version

import com.apollographql.apollo.ApolloClient
import com.garrotia.entity.FailureReason
import com.garrotia.entity.version.VersionStatus
import java.util.Date
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.ApiResult
import unnamed.ApiServer
import unnamed.ApiVersionMapper
import unnamed.Version
import unnamed.VersionRepositoryImpl

class VersionRepositoryTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private fun checkVersion(body: String, code: Int = 200): ApiResult<Version> {
        // MockWebServer replies in queue order, so each test enqueues exactly one reply before its
        // single request.
        server.enqueue(MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body))
        System.setProperty("garrotia.server", server.url("/").toString())
        val client = ApolloClient.Builder().serverUrl(ApiServer.graphqlUrl).build()
        val repository = VersionRepositoryImpl(RemoteVersionManagementDataSource({ client }, ApiVersionMapper()))
        return runBlocking { repository.checkVersion("5.2.0", "android", "14") }
    }

    /**
     * Only the status varies between tests. The date and the minimum OS version stay fixed, so the
     * success case can compare a whole Version.
     */
    private fun answer(status: String) =
        """{"data":{"checkAppVersion":{"version":{"status":"$status","becomesObsoleteAt":"2025-01-31T00:00:00Z","minOSVersion":"8.0"}}}}"""

    @Test
    fun versionComesFromTheServer() {
        val result = checkVersion(answer("obsolete"))

        // The expected Date is becomesObsoleteAt from answer() in epoch milliseconds, and the
        // status string obsolete maps to VersionStatus.OBSOLETE.
        assertEquals(ApiResult.Success(Version(VersionStatus.OBSOLETE, "8.0", Date(1738281600000))), result)
        val request = server.takeRequest()
        assertEquals("/graphql", request.path)
        // The request body must carry the app version as the GraphQL variable currentVersion.
        assertTrue(request.body.readUtf8().contains("\"currentVersion\":\"5.2.0\""))
    }

    @Test
    fun unknownStatusIsAFormatFailure() {
        // A status the mapper does not recognise leaves the mapped version null, which the
        // repository reports as a FORMAT failure with this message.
        val result = checkVersion(answer("retired")) as ApiResult.Failure

        assertEquals(FailureReason.FORMAT, result.type)
        assertEquals("Mapped version can't be null", result.message)
    }

    @Test
    fun serverErrorIsANetworkFailure() {
        // An HTTP 500 with an empty errors array is reported as NETWORK rather than FORMAT.
        val result = checkVersion("""{"errors":[]}""", code = 500) as ApiResult.Failure

        assertEquals(FailureReason.NETWORK, result.type)
    }
}
