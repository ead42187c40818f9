package unnamed

/**
 * Uploads a file in a multipart request.
 */
interface FileUploadService {
    /**
     * The URL is given per call, and form fields are sent as parts beside the file.
     */
    @Multipart
    @Post
    suspend fun uploadFile(
        @Url url: String,
        @PartMap formData: Map<String, RequestBody>,
        @Part file: MultipartBody.Part
    ): Response<Unit>
}
