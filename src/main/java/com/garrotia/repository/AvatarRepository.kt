/*
 * Uploads an avatar through the remote data source while keeping a flag that callers can poll to
 * see whether an upload is running.
 */
package com.garrotia.repository

import unnamed.ApiResult
import unnamed.AvatarUploader
import com.garrotia.api.rest.avatar.RemoteAvatarDataSource

class AvatarRepository(
    private val remoteAvatarDataSource: RemoteAvatarDataSource,
) : AvatarUploader {

    private var uploading: Boolean = false

    override suspend fun uploadAvatar(uri: String): ApiResult<String> {
        uploading = true
        return try {
            remoteAvatarDataSource.uploadAvatar(uri)
        } finally {
            uploading = false
        }
    }

    override suspend fun isUploading(): Boolean = uploading
}
