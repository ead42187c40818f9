package unnamed

/**
 * The avatar upload that FileUploadWorker runs (the object graph's createFileUploadInteractor): the
 * picture at [filePath] goes up as the user's image.
 */
class FileUploadInteractor(private val avatarUploader: AvatarUploader) : FileUploadController {
    override suspend fun execute(filePath: String): Outcome<Unit> = avatarUploader.uploadAvatar(filePath).map { }
}
