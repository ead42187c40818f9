/*
 * Drives CloudStorageDataSource.uploadFile twice, each time with a temporary file holding known
 * text. The first run sends through a Retrofit FileUploadService to StubApiServer and reads back
 * what the server stored at the upload URL. The second uses a hand-written service that never
 * answers, and shows that cancelling the caller's coroutine ends the upload before anything after
 * the call runs. Both give the data source a FileSystemOps proxy that returns null from every
 * method.
 */
package com.garrotia.api.rest.cloud.storage

import androidx.test.core.app.ApplicationProvider
import com.garrotia.stubs.StubApiServer
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.Retrofit
import unnamed.ApiResult
import unnamed.FileSystemOps
import unnamed.FileUploadService

/** A recorded file goes, as a multipart upload, to the storage URL the API hands out. */
@RunWith(RobolectricTestRunner::class)
class CloudStorageDataSourceTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, which
     * stop shuts down afterwards.
     */
    private val server = StubApiServer().start()

    @After fun stop() = server.shutdown()

    @Test
    fun uploadsAFileToTheGivenStorageUrl() {
        val service = Retrofit.Builder().baseUrl(server.url).build().create(FileUploadService::class.java)
        // uploadFile reads the file by its path; the file-info service is not asked.
        val noFileInfo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FileSystemOps::class.java)) { _, _, _ -> null } as FileSystemOps
        val file = File.createTempFile("greeting", ".m4a").apply { writeText("recorded-greeting") }
        // The upload URL is resolved against the server's base, so a plain GET to the same URL can
        // read back what was stored.
        val uploadUrl = server.url.resolve("media/greeting")!!.toString()

        val result = runBlocking {
            CloudStorageDataSource(ApplicationProvider.getApplicationContext(), service, noFileInfo)
                .uploadFile(uploadUrl, mapOf("key" to "greeting"), file.path, "greeting.m4a", "audio/mp4")
        }

        assertEquals(ApiResult.Success(Unit), result)
        // The stored body is fetched with a fresh OkHttp client, outside the Retrofit service.
        val stored = OkHttpClient().newCall(Request.Builder().url(uploadUrl).build()).execute().use { it.body!!.string() }
        // Both the file's text and the multipart filename taken from the fileName argument must be
        // in what the server kept.
        assertTrue(stored.contains("recorded-greeting") && stored.contains("filename=\"greeting.m4a\""))
    }

    @Test
    fun anUploadCancelledOnTheWayEndsItsCoroutine() = runBlocking {
        // The upload completes this only once it reaches the service. Cancelling after awaiting it
        // means the request is in flight, not yet to be started.
        val sending = CompletableDeferred<Unit>()
        // The storage has not answered yet when the caller gives the upload up.
        val service = object : FileUploadService {
            override suspend fun uploadFile(url: String, formData: Map<String, RequestBody>, file: MultipartBody.Part): Response<Unit> {
                sending.complete(Unit)
                // This suspends until the coroutine is cancelled, then throws
                // CancellationException.
                awaitCancellation()
            }
        }
        val noFileInfo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FileSystemOps::class.java)) { _, _, _ -> null } as FileSystemOps
        val file = File.createTempFile("greeting", ".m4a").apply { writeText("recorded-greeting") }
        var carriedOn = false

        val upload = launch {
            CloudStorageDataSource(ApplicationProvider.getApplicationContext(), service, noFileInfo)
                .uploadFile(server.url.resolve("media/greeting")!!.toString(), emptyMap(), file.path, "greeting.m4a", "audio/mp4")
            // This runs only if uploadFile returns normally after the cancellation, for instance
            // by turning the exception into a result.
            carriedOn = true
        }
        sending.await()
        // Joining waits for the launched coroutine to finish, so carriedOn holds its final value
        // when asserted.
        upload.cancelAndJoin()

        assertFalse(carriedOn)
    }
}
