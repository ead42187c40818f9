/*
 * Uploads local content to a given URL as a multipart form part named "file", with each header
 * value also sent as a form-typed request body. uploadMedia reads a content URI fully into memory
 * through the content resolver, while uploadFile sends straight from a file path. In both methods
 * a successful response maps to Success(Unit), and a failure is rewrapped with a
 * MediaUploadException.
 */
package com.garrotia.api.rest.cloud.storage

import android.content.Context
import android.net.Uri

import com.garrotia.entity.FailureReason
import com.garrotia.entity.conversation.MediaUploadException
import com.garrotia.entity.workspace.LocalAttachment

import java.io.File
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import unnamed.FileUploadService
import unnamed.FileSystemOps
import unnamed.CloudStorage
import unnamed.ApiResult
import unnamed.ApiResult.Success
import unnamed.toFailure
import unnamed.toResponseFailure
import unnamed.toIoFailure

class CloudStorageDataSource(
    private val context: Context,
    private val service: FileUploadService,
    private val fileInfoService: FileSystemOps
) : CloudStorage {
    override suspend fun uploadMedia(
        url: String,
        headers: Map<String, String>,
        media: LocalAttachment
    ): ApiResult<Unit> = try {
        // If the resolver returns null, body stays null and the else branch below reports the
        // failure; an IOException thrown while opening or reading falls to the catch.
        val body =
            context.contentResolver.openInputStream(Uri.parse(media.path))?.use { inputStream ->
                val bytes = inputStream.readBytes()
                // The media type is parsed from what getName returns for the path; a null or
                // unparseable result leaves the body without a content type.
                val mediaType = fileInfoService.getName(media.path.orEmpty())
                    ?.toMediaTypeOrNull()
                val requestBody = bytes.toRequestBody(mediaType)

                val part = MultipartBody.Part.createFormData(
                    "file", media.name, requestBody
                )
                part
            }

        if (body != null) {
            // Each header value becomes a multipart/form-data request body before being handed to
            // the service.
            val response = service.uploadFile(
                url, headers.mapValues { it.value.toRequestBody(MultipartBody.FORM) }, body
            )

            if (response.isSuccessful) {
                Success(Unit)
            } else {
                // Keep the failure details but report it as a media upload error
                response.toResponseFailure().copy(MediaUploadException())
            }
        } else {
            MediaUploadException().toFailure("Failed retrieving the file before upload")
        }
    } catch (e: IOException) {
        // Only IOException is caught here, so other exceptions propagate unwrapped.
        e.toIoFailure().copy(MediaUploadException())
    }

    override suspend fun uploadFile(
        url: String,
        headers: Map<String, String>,
        path: String,
        name: String,
        mimeType: String
    ): ApiResult<Unit> = try {
        val mediaType = mimeType.toMediaTypeOrNull()
        val file = File(path)
        // OkHttp reads the file only when the request is written, so a missing file fails during
        // the upload call and lands in the Throwable catch.
        val requestBody = file.asRequestBody(mediaType)
        val body = MultipartBody.Part.createFormData("file", name, requestBody)

        val response = service.uploadFile(
            url, headers.mapValues { it.value.toRequestBody(MultipartBody.FORM) }, body
        )

        if (response.isSuccessful) {
            Success(Unit)
        } else {
            // The copy keeps the response failure's other fields but swaps its error for a
            // MediaUploadException carrying the same message and cause.
            response.toResponseFailure().let {
                it.copy(
                    MediaUploadException(
                        it.error.message,
                        it.error.cause
                    )
                )
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not turned into a failure result.
        throw e
    } catch (t: Throwable) {
        // Every other Throwable is reported with reason NETWORK, including ones not tied to the network.
        MediaUploadException(t.message, t.cause).toFailure(t.message.orEmpty(), FailureReason.NETWORK)
    }
}
