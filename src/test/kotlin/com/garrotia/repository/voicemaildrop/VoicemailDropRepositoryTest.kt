/*
 * Runs the voicemail-drop repository end to end against a local stub API server under Robolectric.
 * The test signs in over REST for a token, then builds an authorized Apollo client for GraphQL and
 * a Retrofit upload service. With these it adds a greeting from a temporary file and lists the
 * stored greetings. The object mapper turns the server's presigned-URL and prerecorded-message
 * types into the app's own types. The last check downloads the listed greeting's file to prove its
 * bytes reached storage.
 */
package com.garrotia.repository.voicemaildrop

import com.apollographql.apollo.ApolloClient
import com.garrotia.api.graphql.GeneratePrerecordedMessageUrlMutation
import com.garrotia.api.rest.cloud.storage.CloudStorageDataSource
import com.garrotia.service.apigraphql.voicemaildrop.RemoteVoicemailDropDataSource
import com.garrotia.stubs.StubApiServer
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import unnamed.AndroidMediaInfoProvider
import unnamed.ApiServer
import unnamed.CloseGuard
import unnamed.FileUploadService
import unnamed.MediaFileProvider
import unnamed.PrerecordedMessageFragment
import unnamed.PresignedMediaUrl
import unnamed.RemoteMediaMapper
import unnamed.VoicemailMessage

/** Recording a voicemail drop: its file goes to the upload URL the API gives, then the message is registered. */
@RunWith(RobolectricTestRunner::class)
class VoicemailDropRepositoryTest {
    /**
     * JUnit 4 creates a new instance for each test, so each test gets its own stub server, and
     * stop shuts it down afterwards.
     */
    private val server = StubApiServer().start()

    @After fun stop() = server.shutdown()

    private val mapper = object : RemoteMediaMapper {
        // Form fields are flattened into a key-to-value map; if a key repeats, associate keeps its
        // last value.
        override fun toPresignedMediaUrl(remote: GeneratePrerecordedMessageUrlMutation.OnPrerecordedMessageUrl) =
            PresignedMediaUrl(remote.key, remote.url, remote.fields.associate { it.key to it.value })

        // The duration in seconds is multiplied by 1000 and converted to Long, so 12 seconds
        // becomes 12000 milliseconds.
        override fun toMedia(remote: PrerecordedMessageFragment) =
            VoicemailMessage(remote.prerecordedMessageId, remote.name, (remote.durationInSeconds * 1000).toLong(), remote.fileUrl, remote.isDefault)
    }

    @Test
    fun aRecordedGreetingIsUploadedAndListed() = runBlocking {
        // The test relies on this property to aim ApiServer's auth, REST and GraphQL URLs at the
        // stub server, so it is set before any of them is read.
        System.setProperty("garrotia.server", server.url.toString())
        val signIn = Request.Builder().url(ApiServer.restAuthUrl + "v2/tokens")
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        // The access token is pulled from the JSON reply with a regex on the access_token field;
        // the !! calls fail the test at once if the body or the field is missing.
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        val client = ApolloClient.Builder().serverUrl(ApiServer.graphqlUrl).addHttpHeader("Authorization", "Bearer $token").build()
        val context = RuntimeEnvironment.getApplication()
        val fileInfo = AndroidMediaInfoProvider(context, MediaFileProvider())
        // No converter factory is added, so the upload service can only use Retrofit's built-in
        // OkHttp body types.
        val uploads = Retrofit.Builder().baseUrl(ApiServer.restUrl).build().create(FileUploadService::class.java)
        // A JDK dynamic proxy implements CloseGuard, and every call on it returns null.
        val unusedGuard = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CloseGuard::class.java)) { _, _, _ -> null } as CloseGuard
        val repository = VoicemailDropRepository(
            RemoteVoicemailDropDataSource({ client }, mapper), CloudStorageDataSource(context, uploads, fileInfo), unusedGuard, fileInfo,
        )
        // The file holds a marker string that the last assertion looks for in the downloaded copy.
        val recording = File.createTempFile("holiday", ".m4a").apply { writeText("recorded-holiday-greeting") }

        assertTrue(repository.addVoicemailGreeting("Holiday", false, recording.path))

        // single fails the test if no greeting, or more than one, is named Holiday.
        val greeting = repository.getVoicemails().single { it.name == "Holiday" }
        // The greeting's fileUrl is fetched with a plain client that sends no token, and the
        // marker text must be in the reply.
        val stored = OkHttpClient().newCall(Request.Builder().url(greeting.fileUrl).build()).execute().use { it.body!!.string() }
        assertTrue(stored.contains("recorded-holiday-greeting"))
    }
}
