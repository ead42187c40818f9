/*
 * Wires FeatureFlagRepository to a remote data source on Retrofit against StubApiServer and to a
 * database source on an in-memory Room database, then runs one fetch-and-save round and checks
 * three flags. A bearer token is first obtained from the server's token endpoint and then added to
 * every request by an OkHttp interceptor. The last two constructor slots are filled with proxies
 * that answer null to every call.
 */
package com.garrotia.repository

import androidx.room.Room
import com.garrotia.api.rest.featureflag.RemoteFeatureFlagDataSource
import com.garrotia.service.db.GarrotiaDatabase
import com.garrotia.service.db.converter.EmailConverter
import com.garrotia.service.db.converter.ListStringConverter
import com.garrotia.service.db.datasource.featureflag.DBFeatureFlagDataSource
import com.garrotia.stubs.StubApiServer
import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ApiResult
import unnamed.DraftContentJsonConverter
import unnamed.FeatureFlag
import unnamed.FeatureFlagApi
import unnamed.FeatureFlagDataSource
import unnamed.FeatureFlagEntityMapper
import unnamed.FeatureFlagRepository3
import unnamed.Logger2
import unnamed.RemoteFeatureFlagMapper
import unnamed.UriResolver

/** The company's server flags, fetched from the stand-in server and stored, answer the app's flag checks. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagRepositoryTest {
    /**
     * Started when the test instance is built and shut down after each test.
     */
    private val server = StubApiServer().start()

    /**
     * Any call made on one of these proxies returns null.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Type converters are supplied as instances, and allowMainThreadQueries lets DAO calls run on
     * the test thread without Room's main-thread check.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GarrotiaDatabase::class.java)
        .addTypeConverter(ListStringConverter(Gson()))
        .addTypeConverter(EmailConverter(Gson()))
        .addTypeConverter(DraftContentJsonConverter(Gson(), unused<Logger2>(), unused<UriResolver>()))
        .allowMainThreadQueries()
        .build()

    /**
     * Closes the database and stops the server, so neither carries over to the next test.
     */
    @After fun close() {
        database.close()
        server.shutdown()
    }

    @Test
    fun fetchedServerFlagsAreStoredAndAnswerTheChecks() = runBlocking {
        // Signs in at the token endpoint with a JSON body.
        val signIn = Request.Builder().url(server.url.resolve("/auth/v2/tokens")!!)
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        // The access token is pulled from the raw JSON with a regex; a missing body or missing
        // token throws and fails the test.
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        // Every request from this client carries the token as a bearer Authorization header.
        val http = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        val api = Retrofit.Builder().baseUrl(server.url).client(http).addConverterFactory(GsonConverterFactory.create()).build()
            .create(FeatureFlagApi::class.java)
        // Remote and database sources are real; the two proxies answer null.
        val repository = FeatureFlagRepository(
            RemoteFeatureFlagDataSource(RemoteFeatureFlagMapper(), api),
            DBFeatureFlagDataSource(database.featureFlagDao, FeatureFlagEntityMapper()),
            unused<FeatureFlagRepository3>(),
            unused<FeatureFlagDataSource>(),
        )

        // The cast to Success makes a failed fetch fail the test with a ClassCastException; the
        // fetched value is then saved before the checks.
        repository.saveFeatureFlags((repository.getFeatureFlags() as ApiResult.Success).value)

        assertTrue(repository.isFeatureEnabled(FeatureFlag.messagingFlag()))
        // bypass_rating_after_call is false, so the rating after a call is shown.
        assertTrue(repository.isFeatureEnabled(FeatureFlag.RATING))
        // voicemailDropOnboarding is expected to be off with the server's flags.
        assertFalse(repository.isFeatureEnabled(FeatureFlag.voicemailDropOnboarding))
    }
}
