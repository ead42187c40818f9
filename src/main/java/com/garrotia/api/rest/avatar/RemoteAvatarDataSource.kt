package com.garrotia.api.rest.avatar

import android.content.Context
import android.net.Uri
import com.garrotia.entity.FailureReason
import com.garrotia.entity.conversation.MediaUploadException
import unnamed.AvatarApi
import unnamed.AvatarDataSource
import unnamed.ContentType
import unnamed.FileSystemOps
import unnamed.HttpBody
import unnamed.ImageStreamProcessor
import unnamed.LineRepository3
import unnamed.MultipartForm
import unnamed.ApiResult
import unnamed.failure
import unnamed.success
import unnamed.toResponseFailure
import unnamed.toIoFailure

import java.io.IOException

class RemoteAvatarDataSource(
    private val context: Context,
    private val uploadFileWebService: AvatarApi,
    private val cacheUserService: LineRepository3,
    private val imageResizeService: ImageStreamProcessor,
    private val fileInfoService: FileSystemOps,
) : AvatarDataSource {
    override suspend fun uploadAvatar(uri: String): ApiResult<String> {
        // Fails with a CACHE reason before any file is opened when there is no cached current
        // user.
        val user = cacheUserService.getCurrentUser() ?: return failure(
            throwable = IllegalStateException("User not found"),
            message = "Impossible to upload file because no user has been found",
            reason = FailureReason.CACHE,
        )

        val response = try {
            // The whole file is read into memory. The content type comes from the file name and is
            // null when no name is found. The part is always named "avatar.jpg" whatever the
            // source format.
            val part = imageResizeService.compressStream(context.contentResolver.openInputStream(Uri.parse(uri)))
                ?.use { input ->
                    HttpBody.create(
                        bytes = input.readBytes(),
                        contentType = fileInfoService
                            .getName(uri)
                            ?.let { ContentType.parse(it) }
                    ).let { requestBody ->
                        MultipartForm.Part.formData(
                            name = "file",
                            filename = "avatar.jpg",
                            body = requestBody,
                        )
                    }
                } ?: return failure(
                throwable = MediaUploadException(),
                message = "Failed retrieving the file before upload",
            )
            // Reached only when compression produced a stream; a null stream returns a
            // MediaUploadException failure without a network call.
            uploadFileWebService.uploadAvatar(
                userId = user.userId,
                resource = part,
            )
        } catch (e: IOException) {
            // Also catches read errors on the local stream, so these are reported as network
            // failures too.
            return e.toIoFailure()
        }

        return if (response.isSuccessful()) {
            // A successful status with a null body is still a failure.
            response.body()?.let { success(it.url) } ?: response.toResponseFailure()
        } else {
            response.toResponseFailure()
        }
    }

    companion object
}
