/*
 * Serves ringtone use cases: it fetches the ringtone list along with the saved selection, previews
 * a ringtone through the media player, and saves a chosen ringtone. Saving runs on the io
 * dispatcher and stores the ringtone through ringtoneRepository. For ids other than the three
 * built-in ones it then starts a download whose callbacks launch on appScope, so they are not tied
 * to the caller's coroutine. If that download fails, the ringtone read before the save is written
 * back. Playback switches to the main dispatcher and calls resetMediaPlayer before setting a new
 * media item.
 */
package com.garrotia.preferences.sound.appearance.ringtone

import com.garrotia.entity.analytics.Location
import com.garrotia.entity.analytics.SettingsEventKey
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiError
import unnamed.AppScope
import unnamed.CallRecord
import unnamed.CoroutineDispatchers
import unnamed.AnalyticsTracker3
import unnamed.DownloadAndSaveRingtoneUseCase
import unnamed.FetchRingtonesUseCase
import unnamed.Logger2
import unnamed.MediaPlayer
import unnamed.ApiResult
import unnamed.Ringtone
import unnamed.RingtoneGateway
import unnamed.RingtonePlayer
import unnamed.RingtoneSettings
import unnamed.RingtoneSource
import unnamed.UserRepository
import unnamed.UserRingtones
import unnamed.getOrNull
import unnamed.toFailureException

internal class RingtoneInteractor(
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers,
    private val userRepository: UserRepository,
    private val mediaPlayerGateway: MediaPlayer,
    private val ringtoneGateway: RingtoneGateway,
    private val analyticsGateway: AnalyticsTracker3,
    private val logger: Logger2,
    private val ringtoneRepository: RingtoneSettings,
) : FetchRingtonesUseCase, RingtonePlayer, DownloadAndSaveRingtoneUseCase {
    override suspend fun downloadAndSaveRingtone(ringtone: Ringtone) = withContext(dispatchers.io) {
        val previousRingtone = ringtoneRepository.fetchRingerMode()
        // Picking the ringtone that is already stored returns here, so no save, download or
        // analytics event happens.
        if (previousRingtone.id == ringtone.id) return@withContext
        // When setRingerMode returns false, only the error in the else branch is logged.
        if (ringtoneRepository.setRingerMode(ringtone)) {
            ringtoneRepository.ringtoneName = ringtone.name
            // A ringtone with a null url skips the id switch but still reaches the analytics event
            // below.
            ringtone.url?.let {
                when(ringtone.id) {
                    // The built-in ids are passed to isValidRingtone as the id string itself, with
                    // no download.
                    DEFAULT_RINGTONE -> ringtoneRepository.isValidRingtone(DEFAULT_RINGTONE)
                    RINGTONE_WITHOUT -> ringtoneRepository.isValidRingtone(RINGTONE_WITHOUT)
                    RINGTONE -> ringtoneRepository.isValidRingtone(RINGTONE)
                    else -> ringtoneGateway.download(
                        url = it,
                        onSuccess = {
                            appScope.launch(dispatchers.io) {
                                // When currentUri returns null, isValidRingtone is not called.
                                ringtoneGateway.currentUri()?.let { uri -> ringtoneRepository.isValidRingtone(uri) }
                            }
                        },
                        onFailure = {
                            // Restore the previous ringtone when the download fails
                            appScope.launch(dispatchers.io) {
                                ringtoneRepository.setRingerMode(previousRingtone)
                                ringtoneRepository.ringtoneName = previousRingtone.name
                            }
                        }
                    )
                }
            }
            // Tracked as soon as setRingerMode succeeds, before any download callback has run.
            analyticsGateway.trackSettingsChanged(
                SettingsEventKey.Category.SOUNDS,
                SettingsEventKey.Name.RINGTONE,
                Location.Location.SETTINGS,
                null
            )
        } else logger.error("Impossible to save the ringtone " + ringtone)
    }

    override suspend fun playRingtone(ringtone: Ringtone) {
        ringtone.url?.let {
            if(ringtone.id != RINGTONE)
                playRingtone(it)
        }
        if(ringtone.id == RINGTONE) playRingtone(ringtoneGateway.defaultUri())
    }

    override suspend fun stopRingtone() {
        mediaPlayerGateway.setScope(CallRecord::class)
    }

    override suspend fun fetchRingtones(): UserRingtones? {
        val result = userRepository.getRemoteUserWhatsAppConfigs()
        // After a failure is logged, getOrNull yields null, so the method returns null.
        if (result is ApiResult.Failure) logger.logThrowable((result as ApiError).toFailureException())
        return result.getOrNull()?.let { response ->
            UserRingtones(
                ringtones = response,
                selected = ringtoneRepository.fetchRingtoneUri().orEmpty()
            )
        }
    }

    private suspend fun playRingtone(ringtone: String) = withContext(dispatchers.main) {
        resetMediaPlayer()
        mediaPlayerGateway.setMediaItem(RingtoneSource(ringtone))
        mediaPlayerGateway.play()
    }

    private suspend fun resetMediaPlayer() {
        // setScope is called only while the player reports that it is playing.
        if (mediaPlayerGateway.isPlaying()) mediaPlayerGateway.setScope(CallRecord::class)
    }

    private companion object {
        /**
         * These values are compared against Ringtone.id to pick the built-in branches.
         */
        const val DEFAULT_RINGTONE = "garrotia"
        const val RINGTONE_WITHOUT = "no_ringtone"
        const val RINGTONE = "ringtone"
    }
}
