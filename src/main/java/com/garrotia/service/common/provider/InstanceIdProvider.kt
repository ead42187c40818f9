/*
 * Caches the Firebase push token and installation id in memory and exposes them through
 * TokenStorage. Each getter returns the cached value when set and otherwise awaits the Firebase
 * task, so callers must be in a coroutine. saveToken replaces the cached push token, which later
 * reads then return without fetching.
 */
package com.garrotia.service.common.provider

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import unnamed.LogTag
import unnamed.Logger
import unnamed.TokenStorage
import kotlinx.coroutines.tasks.await

class InstanceIdProvider(private val logger: Logger) : TokenStorage {

    private var installationId: String? = null
    private var pushToken: String? = null

    override suspend fun getAccessToken(): String? = getPushToken()

    override suspend fun clearToken(): String? = getDeviceId()

    suspend fun getPushToken(): String? {
        // Once a token is cached, whether fetched or given to saveToken, Firebase is not queried
        // again.
        if (pushToken != null) return pushToken
        try {
            pushToken = FirebaseMessaging.getInstance().token.await()
            return pushToken
        } catch (exception: Exception) {
            // On failure the error is logged and the cache stays null, so the next call tries the
            // fetch again.
            logger.error(
                "Unable to retrieve push token",
                exception,
                tags = setOf(LogTag.firebase())
            )
        }
        return pushToken
    }

    override suspend fun saveToken(token: String) {
        pushToken = token
    }

    suspend fun getDeviceId(): String? {
        // The first successful lookup is kept for the life of this instance.
        if (installationId != null) return installationId
        try {
            installationId = FirebaseInstallations.getInstance().id.await()
        } catch (exception: Exception) {
            logger.error(
                "Unable to retrieve installation id",
                exception,
                tags = setOf(LogTag.firebase())
            )
        }
        return installationId
    }
}
