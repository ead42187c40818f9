/*
 * Uploads a temporary file through AvatarRepository, whose RemoteAvatarDataSource uses
 * ImageCompressor, AndroidMediaInfoProvider and a Retrofit AvatarApi pointed at StubApiServer, and
 * checks the returned ApiResult. The upload helper signs in for a bearer token, builds the HTTP
 * client and supplies the user through a LineRepository3 proxy, so each test only writes its file
 * and inspects the result. One test writes a real 4 by 4 PNG; the other writes plain text under a
 * .png name.
 */
package com.garrotia.repository.avatar

import android.graphics.Bitmap
import com.garrotia.entity.AvailabilityPreference
import com.garrotia.api.rest.avatar.RemoteAvatarDataSource
import com.garrotia.repository.AvatarRepository
import com.garrotia.stubs.StubApiServer
import java.io.File
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AndroidMediaInfoProvider
import unnamed.ApiResult
import unnamed.AvatarApi
import unnamed.ImageCompressor
import unnamed.LineRepository3
import unnamed.MediaFileProvider
import unnamed.User
import unnamed.WrapUpTime

/** The user's picture is compressed and uploaded; the server's URL for it comes back. */
@RunWith(RobolectricTestRunner::class)
class AvatarRepositoryTest {
    /**
     * Started per test instance; its state holds the user id that the expected URL is built from.
     */
    private val server = StubApiServer().start()

    @After fun stop() = server.shutdown()

    /** Uploads [file] as the current user's picture. */
    private fun upload(file: File): ApiResult<String> {
        // The token request goes to the server's token endpoint with a JSON body.
        val signIn = Request.Builder().url(server.url.resolve("/auth/v2/tokens")!!)
            .post("""{"email":"agent@example.com","password":"stand-in-password"}""".toRequestBody("application/json".toMediaType())).build()
        // A regex pulls access_token from the raw body; a missing body or token throws.
        val token = OkHttpClient().newCall(signIn).execute().use { Regex("\"access_token\":\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        val http = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        val api = Retrofit.Builder().baseUrl(server.url).client(http).addConverterFactory(GsonConverterFactory.create()).build().create(AvatarApi::class.java)
        // The user's id is taken from the server state, so it matches the id in the expected URL.
        val user = User(
            server.state.userId, "agent@example.com", "Ada", "L", null, 1, "Co", AvailabilityPreference.AUTO, null, null, "", "", "en",
            Date(), null, false, WrapUpTime(0, 0),
        )
        // Only getUser answers; every other LineRepository3 method returns null.
        val currentUser = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LineRepository3::class.java)) { _, method, _ ->
            if (method.name == "getUser") user else null
        } as LineRepository3
        val context = RuntimeEnvironment.getApplication()
        val repository = AvatarRepository(RemoteAvatarDataSource(context, api, currentUser, ImageCompressor(context), AndroidMediaInfoProvider(context, MediaFileProvider())))
        return runBlocking { repository.uploadAvatar("file://${file.path}") }
    }

    @Test
    fun aPictureIsUploadedForTheCurrentUser() {
        val picture = File.createTempFile("avatar", ".png").apply {
            // Writes a real 4 by 4 ARGB PNG, so the file decodes as an image.
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        val result = upload(picture)

        // The server answers with a URL under its own base, of the form avatars/<user id>.png.
        assertEquals(ApiResult.Success("${server.url}avatars/${server.state.userId}.png"), result)
    }

    /**
     * NATIVE graphics mode makes Robolectric decode bitmaps with real native graphics code, so
     * bytes that are not an image fail to decode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFileThatIsNotAPictureFailsTheUpload() {
        // Text under a .png name, so only the content, not the name, can make the upload fail.
        val notAPicture = File.createTempFile("avatar", ".png").apply { writeText("not a picture") }

        val result = upload(notAPicture)

        // Any Failure passes; the exact error is not checked.
        assertTrue(result is ApiResult.Failure)
    }
}
