/*
 * Serves the bitrate straight from app settings and resolves roaming on the IO dispatcher,
 * preferring the current user's server-side value. A server roaming that Roaming.findByServer
 * recognises is written to settings first. The caller's value is then read back from settings in
 * every case.
 */
package com.garrotia.preferences.call.quality

import com.garrotia.core.extensions.requireCurrentUserOrFailure
import com.garrotia.entity.Roaming
import unnamed.ApiResult.ApiSuccess
import unnamed.AppSettings
import unnamed.BitrateDataSource
import unnamed.DispatchersProvider
import unnamed.RoamingDataSource
import unnamed.UserRepository
import kotlinx.coroutines.withContext

internal class CallQualityInteractor(
  private val userRepository: UserRepository,
  private val dispatchers: DispatchersProvider,
  private val repository: AppSettings
) : RoamingDataSource, BitrateDataSource {

  override fun getBitrate() = repository.getBitrate()

  override suspend fun getRoaming(): Roaming {
    withContext(dispatchers.io) {
      // A non-success response, a null roaming, or one findByServer does not match all fall
      // through without writing to settings.
      val response = userRepository.requireCurrentUserOrFailure()
      when (response) {
        is ApiSuccess -> {
          val roaming = response.data.roaming
            ?.let { Roaming.findByServer(it) }
          if (roaming != null) {
            saveRoaming(roaming)
            return@withContext roaming
          }
        }

        else -> {}
      }
    }
    // The value yielded by the withContext block is not what the caller receives; a server roaming
    // reaches the caller only by having been stored through saveRoaming just before this read.
    return repository.getRoaming()
  }

  fun saveRoaming(roaming: Roaming) {
    repository.setRoaming(roaming)
  }
}
