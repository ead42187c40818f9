package unnamed

import com.garrotia.api.rest.avatar.model.RemoteFileUpload

interface AvatarApi {
    /**
     * Sends the image as one multipart form part to the user's image path.
     */
    @MultipartRequest
    @HttpPost("v1/users/{userId}/image")
    suspend fun uploadAvatar(
        @PathParam("userId") userId: Int,
        @FormPart file: MultipartContent.Part
    ): HttpResponse<RemoteFileUpload>
}
