/*
 * Signs in to StubApiServer with plain OkHttp and pulls the access token out of the JSON answer
 * with a regex. An interceptor adds that token as a bearer header to every request of the client
 * Retrofit uses for FeatureFlagApi. With hide_wrapup_settings set on the server, the flags from
 * RemoteFeatureFlagDataSource are checked by name.
 */
package com.garrotia.api.rest.featureflag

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
import unnamed.FeatureFlagApi
import unnamed.RemoteFeatureFlagMapper

/** The company's feature flags come from the REST API; the "bypass" and "hide" ones arrive inverted. */
class RemoteFeatureFlagDataSourceTest {
    private val server = StubApiServer().start()

    @After fun stop() = server.shutdown()

    @Test
    fun flagsAreFetchedWithTheNegatedOnesTurned() {
        val signIn = Request.Builder().url(server.url.resolve("/auth/v2/tokens")!!)
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        // The regex takes the first access_token value. A missing one fails here with a
        // NullPointerException from the !!.
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        val http = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        val api = Retrofit.Builder().baseUrl(server.url).client(http).addConverterFactory(GsonConverterFactory.create()).build()
            .create(FeatureFlagApi::class.java)
        // Stored as true under its hide name, this flag is expected back as show_wrap_up_settings
        // false.
        server.state.obj("featureFlags")["hide_wrapup_settings"] = true

        // The cast throws ClassCastException if the fetch returns anything but a Success.
        val flags = (runBlocking { RemoteFeatureFlagDataSource(RemoteFeatureFlagMapper(), api).fetchResults() } as ApiResult.Success).value.flags

        // Duplicate names would keep only the last one's value.
        val enabled = flags.associate { it.name to it.enabled }
        assertEquals(true, enabled["show_rating_after_call"])
        assertEquals(false, enabled["show_wrap_up_settings"])
        assertEquals(true, enabled["sms_enabled"])
    }
}
