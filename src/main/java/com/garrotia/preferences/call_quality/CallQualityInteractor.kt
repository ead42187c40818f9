/*
 * Serves the call-quality preferences through three use-case interfaces: the custom-bitrate flag
 * comes from the feature-flag repository, while bitrate and roaming are read from the session
 * repository. Before roaming is read, it is refreshed from the current user's record on the IO
 * dispatcher and saved into the session repository.
 */
package com.garrotia.preferences.call_quality

import com.garrotia.core.extensions.getUser
import com.garrotia.entity.Bitrate
import com.garrotia.entity.Roaming
import kotlinx.coroutines.withContext
import unnamed.BitratePreferenceUseCase
import unnamed.CoroutineDispatchers
import unnamed.FeatureFlag
import unnamed.GetCustomBitrateEnabledUseCase
import unnamed.IFeatureFlagRepository
import unnamed.IUserRepository
import unnamed.LineList
import unnamed.RoamingPreferenceUseCase
import unnamed.SessionRepository
import unnamed.User

class CallQualityInteractor(
    private val userRepository: IUserRepository,
    private val featureFlagRepository: IFeatureFlagRepository,
    private val dispatchers: CoroutineDispatchers,
    private val repository: SessionRepository,
) : GetCustomBitrateEnabledUseCase,
    RoamingPreferenceUseCase,
    BitratePreferenceUseCase {

    override suspend fun getCustomBitrateEnabled(): Boolean {
        return featureFlagRepository.isEnabled(FeatureFlag.CUSTOM_BITRATE_ENABLED.key)
    }

    override fun getBitrate(): Bitrate {
        return repository.getBitrate()
    }

    override suspend fun getRoaming(): Roaming {
        // Store the roaming setting of the current user locally before reading it back.
        withContext(dispatchers.io) {
            (userRepository.getUser() as? LineList.Success<User>)
                ?.data?.roaming
                ?.let { Roaming.fromString(it) }
                ?.let { saveRoaming(it) }
        }

        // This read runs even when the user lookup is not a Success or carries no roaming value,
        // in which case the value saved earlier is returned.
        return repository.getRoaming()
    }

    fun saveRoaming(roaming: Roaming) {
        repository.saveRoaming(roaming)
    }
}
