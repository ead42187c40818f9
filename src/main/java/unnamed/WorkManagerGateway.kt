package unnamed

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.garrotia.service.api.upload.FileUploadWorker
import com.garrotia.service.phonebook.ContactSynchronizationWorker

/**
 * The app's background jobs on WorkManager: the avatar upload (FileUploadWorker) and the
 * synchronization of the phone-book contacts (ContactSynchronizationWorker).
 */
class WorkManagerGateway(private val workManager: WorkManager) : RecorderControl {

    /** Cancels the avatar upload still pending, before a new picture is uploaded. */
    override fun stopRecording() {
        workManager.cancelUniqueWork(AVATAR_UPLOAD_WORK)
    }

    /** Uploads the picture at [fileUri] as the user's avatar once the network is there. */
    override fun onFileReady(fileUri: String) {
        val request = OneTimeWorkRequestBuilder<FileUploadWorker>()
            .setInputData(workDataOf(FileUploadWorker.FILE_URI_EXTRA to fileUri))
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        workManager.enqueueUniqueWork(AVATAR_UPLOAD_WORK, ExistingWorkPolicy.REPLACE, request)
    }

    /** Starts a synchronization of the phone-book contacts, unless one is already queued. */
    override fun pauseRecording() {
        val request = OneTimeWorkRequestBuilder<ContactSynchronizationWorker>().build()
        workManager.enqueueUniqueWork(CONTACT_SYNC_WORK, ExistingWorkPolicy.KEEP, request)
    }

    /** Cancels the synchronization of the phone-book contacts (no permission, or signed out). */
    override fun resumeRecording() {
        workManager.cancelUniqueWork(CONTACT_SYNC_WORK)
    }

    private companion object {
        const val AVATAR_UPLOAD_WORK = "avatar_upload"
        const val CONTACT_SYNC_WORK = "contact_synchronization"
    }
}
