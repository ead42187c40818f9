/*
 * Answers feature flag queries from Firebase Remote Config and manages that config's lifecycle.
 * refreshFeatureFlags installs local defaults, fetchConfig pulls and activates server values, and
 * syncState registers a real-time listener that activates pushed updates. prefetchData undoes this
 * by removing that listener and resetting Remote Config. The listener registration is the one
 * piece of mutable state: syncState sets it and prefetchData clears it. isFeatureEnabled sends
 * four keys through the mapper with user or config context and reads every other key directly as a
 * boolean.
 */
package com.garrotia.service.featureflag

import com.garrotia.entity.FailureReason
import com.garrotia.entity.FirebaseFeatureFlagKey
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

import unnamed.DeviceInfoStore
import unnamed.FeatureFlagKey
import unnamed.FeatureFlagRepository3
import unnamed.FirebaseFeatureFlagMapper
import unnamed.LogTags
import unnamed.Logger
import unnamed.UserRepository
import unnamed.RemoteConfigDefaults
import unnamed.failure

class FirebaseFeatureFlagDataSource(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val userRepository: UserRepository,
    private val firebaseFeatureFlagMapper: FirebaseFeatureFlagMapper,
    private val dispatchers: DeviceInfoStore,
    private val logger: Logger,
) : FeatureFlagRepository3 {

    private var configUpdateRegistration: ConfigUpdateListenerRegistration? = null

    override suspend fun refreshFeatureFlags() {
        // Awaiting means later getBoolean or getString calls fall back to these defaults for keys
        // the fetched config lacks.
        firebaseRemoteConfig.setDefaultsAsync(RemoteConfigDefaults.valueDefault).await()
    }

    override suspend fun fetchConfig() {
        runCatching {
            firebaseRemoteConfig.fetchAndActivate().await()
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            logger.logThrowable(throwable)
            failure(
                error = throwable,
                message = throwable.message.orEmpty(),
                reason = FailureReason.NETWORK
            )
        }
    }

    override suspend fun prefetchData() {
        // The field is read once into the scope receiver; the qualified this is needed because
        // plain this is the registration, not the data source.
        with(configUpdateRegistration) {
            if (this != null) {
                this.remove()
                this@FirebaseFeatureFlagDataSource.configUpdateRegistration = null
            }
        }
        // Reset clears fetched, activated and default values, so the defaults from
        // refreshFeatureFlags are gone as well.
        firebaseRemoteConfig.reset().await()
    }

    override suspend fun syncState() {
        configUpdateRegistration = firebaseRemoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // Makes the pushed values visible to the getters; the returned Task is not
                // awaited.
                firebaseRemoteConfig.activate()
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                logger.error(
                    "Couldn't get remote config update code:${error.code} message:${error.message}",
                    tags = setOf(LogTags.featureFlags())
                )
            }
        })
    }

    /**
     * The three user-based keys yield false when no current user exists. TELECOM_STACK_CONFIG
     * depends only on the config string.
     */
    override suspend fun isFeatureEnabled(featureFlag: FeatureFlagKey): Boolean =
        when (featureFlag) {
            FirebaseFeatureFlagKey.WEB_RTC_AEC -> isWebRtcAecEnabled()
            FirebaseFeatureFlagKey.CONCURRENT_CALL -> isConcurrentCallEnabled()
            FirebaseFeatureFlagKey.BACKPORTED_AUDIO_PROVIDER -> isForceBackPortAudioProviderEnabled()
            FirebaseFeatureFlagKey.TELECOM_STACK_CONFIG -> isTelecomStackEnabled()
            else -> firebaseRemoteConfig.getBoolean(featureFlag.value)
        }

    private suspend fun isConcurrentCallEnabled(): Boolean {
        val user = userRepository.getCurrentUser() ?: return false
        val configValue = firebaseRemoteConfig.getString(FirebaseFeatureFlagKey.CONCURRENT_CALL.value)
        return firebaseFeatureFlagMapper.isConcurrentCallEnabled(user.userId, user.companyId, configValue)
    }

    /**
     * Unlike the concurrent-call and AEC checks, this and the telecom check run on dispatchers.io.
     */
    private suspend fun isForceBackPortAudioProviderEnabled(): Boolean =
        withContext(dispatchers.io) {
            val user = userRepository.getCurrentUser() ?: return@withContext false
            val value = firebaseRemoteConfig.getString(FirebaseFeatureFlagKey.BACKPORTED_AUDIO_PROVIDER.value)
            firebaseFeatureFlagMapper.isBackPortAudioProviderEnabled(user.userId, user.companyId, value)
        }

    private suspend fun isTelecomStackEnabled(): Boolean =
        withContext(dispatchers.io) {
            val configValue = firebaseRemoteConfig.getString(FirebaseFeatureFlagKey.TELECOM_STACK_CONFIG.value)
            firebaseFeatureFlagMapper.isTelecomStackEnabled(configValue)
        }

    private suspend fun isWebRtcAecEnabled(): Boolean {
        val user = userRepository.getCurrentUser() ?: return false
        val configValue = firebaseRemoteConfig.getString(FirebaseFeatureFlagKey.WEB_RTC_AEC.value)
        return firebaseFeatureFlagMapper.isWebRtcAecEnabled(user.userId, configValue)
    }
}
