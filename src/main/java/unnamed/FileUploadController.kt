package unnamed

/**
 * Uploads the file at the given path; the upload worker runs it.
 */
fun interface FileUploadController {
    suspend fun execute(filePath: String): Outcome<Unit>
}
