/*
 * Builds a real VoicemailDropRepository against StubApiServer. It signs in over REST, creates an
 * Apollo client with a Bearer token for GraphQL and a Retrofit upload service on the REST address,
 * and uses a local mapper from GraphQL types to app types. The view model gets greeting "901",
 * named "Out of office", with "Lunch break" as another greeting's name. The test checks the
 * duplicate-name error, then saves a new name and reads it back from the server through the
 * repository.
 */
package com.garrotia.voicemail.drop.rename

import com.apollographql.apollo.ApolloClient
import com.garrotia.api.graphql.GeneratePrerecordedMessageUrlMutation
import com.garrotia.api.rest.cloud.storage.CloudStorageDataSource
import com.garrotia.repository.voicemaildrop.VoicemailDropRepository
import com.garrotia.service.apigraphql.voicemaildrop.RemoteVoicemailDropDataSource
import com.garrotia.stubs.StubApiServer
import com.garrotia.voicemail.drop.rename.domain.RenameInteractor
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import retrofit2.Retrofit
import unnamed.AndroidMediaInfoProvider
import unnamed.ApiServer
import unnamed.CloseGuard
import unnamed.FileUploadService
import unnamed.MediaFileProvider
import unnamed.NameError
import unnamed.PrerecordedMessageFragment
import unnamed.PresignedMediaUrl
import unnamed.RemoteMediaMapper
import unnamed.RenameSucceeded
import unnamed.VoicemailMessage
import unnamed.VoicemailNameFormatter
import unnamed.VoicemailNameValidator

/** Renaming a voicemail-drop greeting: the name is checked against the other greetings, then saved through the API. */
@RunWith(RobolectricTestRunner::class)
class RenameViewModelTest {
    private val server = StubApiServer().start()

    @After fun stop() = server.shutdown()

    /**
     * Turns the presign mutation's result into a PresignedMediaUrl, with its fields as a
     * key-to-value map. It turns a greeting fragment into a VoicemailMessage, converting the
     * duration from seconds to milliseconds: 2.5 s becomes 2500.
     */
    private val mapper = object : RemoteMediaMapper {
        override fun toPresignedMediaUrl(remote: GeneratePrerecordedMessageUrlMutation.OnPrerecordedMessageUrl) =
            PresignedMediaUrl(remote.key, remote.url, remote.fields.associate { it.key to it.value })

        override fun toMedia(remote: PrerecordedMessageFragment) =
            VoicemailMessage(remote.prerecordedMessageId, remote.name, (remote.durationInSeconds * 1000).toLong(), remote.fileUrl, remote.isDefault)
    }

    /**
     * The property is set before any ApiServer address is read, so every client below talks to
     * this test's server.
     */
    private fun repository(): VoicemailDropRepository {
        System.setProperty("garrotia.server", server.url.toString())
        val signIn = Request.Builder().url(ApiServer.restAuthUrl + "v2/tokens")
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        val client = ApolloClient.Builder().serverUrl(ApiServer.graphqlUrl).addHttpHeader("Authorization", "Bearer $token").build()
        val context = RuntimeEnvironment.getApplication()
        val fileInfo = AndroidMediaInfoProvider(context, MediaFileProvider())
        val uploads = Retrofit.Builder().baseUrl(ApiServer.restUrl).build().create(FileUploadService::class.java)
        // Every call on this proxy returns null.
        val unusedGuard = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CloseGuard::class.java)) { _, _, _ -> null } as CloseGuard
        return VoicemailDropRepository(RemoteVoicemailDropDataSource({ client }, mapper), CloudStorageDataSource(context, uploads, fileInfo), unusedGuard, fileInfo)
    }

    @Test
    fun aGreetingIsRenamedUnlessAnotherGreetingHasTheName() {
        val repository = repository()
        val viewModel = RenameViewModel("901", "Out of office", listOf("Lunch break"), VoicemailNameValidator(), RenameInteractor(repository), VoicemailNameFormatter())

        // The lower-case "lunch break" still clashes with "Lunch break", so the duplicate check
        // ignores case. Idling the main looper lets the validation result reach
        // validationResultFlow before it is read.
        viewModel.onNameChanged("lunch break")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NameError.DuplicateName, viewModel.validationResultFlow.value)

        // The collector starts on IO before onSave so it can catch the first save event. The short
        // sleep gives it time to subscribe, since an event sent before that could be missed.
        val saved = CoroutineScope(Dispatchers.IO).async { viewModel.saveEventsFlow.first() }
        Thread.sleep(100)
        viewModel.onSave("Holidays")
        // The save resumes on the main thread once the API has answered.
        val deadline = System.currentTimeMillis() + 10_000
        // Robolectric's paused main looper runs queued main-thread work only when idled, so it is
        // pumped every 10 ms until the save event arrives or 10 s pass.
        while (!saved.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(RenameSucceeded, runBlocking { saved.await() })
        // Reads the greetings back from the server after the save. single fails if ID "901"
        // appears zero times or more than once.
        assertEquals("Holidays", runBlocking { repository.getVoicemails() }.single { it.id == "901" }.name)
    }
}
