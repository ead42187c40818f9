/*
 * Posts a HOLD action through RemoteInCallDataSource to StubApiServer, signed in the same way as
 * the feature-flag test, with a bearer token taken from the sign-in answer. It then checks that
 * the server recorded exactly one flow, with start_flow "Hold", on the call it stores as "c-601".
 * The metadata mapper throws if called, so the test also shows that postCallAction gets its result
 * without mapping call metadata.
 */
package com.garrotia.api.rest.incall

import com.garrotia.api.rest.incall.model.RemoteCallMetadata
import com.garrotia.core.logger.Severity
import com.garrotia.entity.callaction.store.CallActionType
import com.garrotia.stubs.StubApiServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ApiResult
import unnamed.CallActionRequestFactory
import unnamed.CallMetadataMapper
import unnamed.GatewayLogger
import unnamed.LoggerConfig
import unnamed.RemoteCallApi

/** A live-call action posted through the app's REST service reaches the stand-in server as a flow of the call. */
class RemoteInCallDataSourceTest {
    private val server = StubApiServer().start()

    @After fun stop() = server.shutdown()

    @Test
    fun holdIsPostedAsAFlowOfTheCall() {
        val signIn = Request.Builder().url(server.url.resolve("/auth/v2/tokens")!!)
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        val http = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        val api = Retrofit.Builder().baseUrl(server.url).client(http).addConverterFactory(GsonConverterFactory.create()).build()
            .create(RemoteCallApi::class.java)
        val noMetadata = object : CallMetadataMapper {
            // error throws IllegalStateException, so any call to the mapper fails the test.
            override fun mapToCall(remote: RemoteCallMetadata, userId: Int, legId: String?) = error("not used")
        }
        val dataSource = RemoteInCallDataSource(api, noMetadata, CallActionRequestFactory(), GatewayLogger(LoggerConfig(Severity.ERROR), { emptySet() }))

        // The action goes out for the call identified by this string, as CallActionType.HOLD.
        val result = runBlocking { dataSource.postCallAction("CA00000000000000000000000000000601", CallActionType.HOLD) }

        assertEquals(ApiResult.Success(Unit), result)
        // single() fails unless the call holds exactly one flow, so a repeated or missing post
        // breaks the test.
        assertEquals("Hold", (server.state.findCall("c-601")["flows"] as List<Map<String, Any?>>).single()["start_flow"])
    }
}
