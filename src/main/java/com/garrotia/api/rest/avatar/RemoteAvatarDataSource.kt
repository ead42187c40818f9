/*
 * Uploads an image, given as a URI string, as the cached user's avatar and returns the URL the
 * server sends back. It first looks up the user, then opens the content through the
 * ContentResolver, compresses it and reads it fully into memory. The bytes are then sent as a
 * multipart part through AvatarApi, and every outcome comes back as an ApiResult.
 */
package com.garrotia.api.rest.avatar

import android.content.Context
import android.net.Uri
import com.garrotia.entity.FailureReason
import com.garrotia.entity.conversation.MediaUploadException
import unnamed.AvatarApi
import unnamed.FileSystemOps
import unnamed.ImageStreamProcessor
import unnamed.LineRepository3
import unnamed.ApiResult
import unnamed.failure
import unnamed.success
import unnamed.toResponseFailure
import unnamed.toIoFailure

import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class RemoteAvatarDataSource(
    private val context: Context,
    private val uploadFileWebService: AvatarApi,
    private val cacheUserService: LineRepository3,
    private val imageResizeService: ImageStreamProcessor,
    private val fileInfoService: FileSystemOps,
) {
    suspend fun uploadAvatar(uri: String): ApiResult<String> {
        // If no cached user exists, the upload stops as a cache failure before any file is opened.
        val user = cacheUserService.getUser() ?: return failure(
            error = IllegalStateException("User not found"),
            message = "Impossible to upload file because no user has been found",
            reason = FailureReason.CACHE,
        )

        val response = try {
            // The content type is parsed from the name FileSystemOps returns for the URI, and is
            // left unset if that name is null or does not parse. A null compressed stream ends
            // with a MediaUploadException failure.
            val part = imageResizeService.compressStream(context.contentResolver.openInputStream(Uri.parse(uri)))
                ?.use { input ->
                    input.readBytes().toRequestBody(
                        fileInfoService
                            .getName(uri)
                            ?.toMediaTypeOrNull()
                    ).let { requestBody ->
                        MultipartBody.Part.createFormData(
                            name = "file",
                            filename = "avatar.jpg",
                            body = requestBody,
                        )
                    }
                } ?: return failure(
                error = MediaUploadException(),
                message = "Failed retrieving the file before upload",
            )
            uploadFileWebService.uploadAvatar(
                userId = user.userId,
                file = part,
            )
        } catch (e: IOException) {
            // An IOException from opening, reading or sending the file ends up here as an IO
            // failure.
            return e.toIoFailure()
        }

        return if (response.isSuccessful) {
            // A successful status with a missing body is still reported as a response failure.
            response.body()?.let { success(it.url) } ?: response.toResponseFailure()
        } else {
            response.toResponseFailure()
        }
    }

    companion object
}
