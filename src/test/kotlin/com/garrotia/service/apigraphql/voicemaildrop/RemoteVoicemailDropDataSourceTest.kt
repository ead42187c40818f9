/*
 * Exercises the voicemail-drop data source against the stub server. After signing in, it creates a
 * recorded message, lists all messages and tries to delete an unknown id. A RemoteMediaMapper
 * written here converts the GraphQL types, so the test decides how durations and upload fields are
 * mapped. The create, list and delete calls share the stub's state, so the listing sees the
 * message just created.
 */
package com.garrotia.service.apigraphql.voicemaildrop

import com.apollographql.apollo.ApolloClient
import com.garrotia.api.graphql.GeneratePrerecordedMessageUrlMutation
import com.garrotia.entity.voicemaildrop.ResourceNotFoundException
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
import unnamed.PrerecordedMessageFragment
import unnamed.PresignedMediaUrl
import unnamed.RemoteMediaMapper
import unnamed.VoicemailMessage

class RemoteVoicemailDropDataSourceTest {
    private val server = StubApiServer().start()

    @After
    fun stop() = server.shutdown()

    /**
     * Maps the GraphQL results into the app's types without the production mapper.
     */
    private val mapper = object : RemoteMediaMapper {
        // The presigned upload's form fields arrive as a list of key and value entries and become
        // a map. If keys repeat, associate keeps the last entry.
        override fun toPresignedMediaUrl(remote: GeneratePrerecordedMessageUrlMutation.OnPrerecordedMessageUrl) =
            PresignedMediaUrl(remote.key, remote.url, remote.fields.associate { it.key to it.value })

        // durationInSeconds becomes milliseconds, so 8 seconds gives 8 * 1000 = 8000, converted to
        // Long.
        override fun toMedia(remote: PrerecordedMessageFragment) =
            VoicemailMessage(remote.prerecordedMessageId, remote.name, (remote.durationInSeconds * 1000).toLong(), remote.fileUrl, remote.isDefault)
    }

    /**
     * Sets the server property and signs in before building the client, because
     * ApiServer.graphqlUrl is read after the property is set.
     */
    private fun dataSource(): RemoteVoicemailDropDataSource {
        System.setProperty("garrotia.server", server.url.toString())
        val signIn = Request.Builder().url(server.url.resolve("/auth/v2/tokens")!!)
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        val client = ApolloClient.Builder().serverUrl(ApiServer.graphqlUrl).addHttpHeader("Authorization", "Bearer $token").build()
        return RemoteVoicemailDropDataSource({ client }, mapper)
    }

    @Test
    fun aCreatedMessageIsListedAndAnUnknownOneIsNotFound() = runBlocking {
        val voicemails = dataSource()

        // 8_000 is passed in milliseconds. The check below reads it back after it has gone through
        // the remote durationInSeconds and the mapper's factor of 1000.
        val created = voicemails.createRecordedVoicemail("Lunch break", 8_000, "lunch.mp3", false)
        assertEquals(8_000L, (created as ApiResult.Success).value.duration)
        val listed = voicemails.getRecordedVoicemails() as ApiResult.Success
        // The stub already holds one message, and the new one is listed after it.
        assertEquals(listOf("Out of office", "Lunch break"), listed.value.map { it.name })
        val deleted = voicemails.deleteRecordedVoicemail("999")
        // Deleting id 999 is expected to fail with ResourceNotFoundException carried inside
        // ApiResult.Failure, not thrown.
        assertTrue((deleted as ApiResult.Failure).error is ResourceNotFoundException)
    }
}
