package unnamed

/** Keeps [ringtone] as the user's ringtone, downloading it when it is not built in. */
interface DownloadAndSaveRingtoneUseCase {
    suspend fun downloadAndSaveRingtone(ringtone: Ringtone)
}
