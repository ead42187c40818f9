/*
 * Adapts PushService to the CallServiceController interface, mostly by passing each call straight
 * through. Calls that need the signed-in user read it from UserRepository on the io dispatcher and
 * pass its userId and companyId to the push service. When there is no current user, those calls
 * skip the push service entirely.
 */
package com.garrotia.repository

import kotlinx.coroutines.withContext
import unnamed.CallServiceController
import unnamed.CoroutineDispatchers
import unnamed.LifecycleCallbacks2
import com.garrotia.service.push.PushService
import unnamed.Result
import unnamed.UserRepository

class PushGateway(
    private val pushService: PushService,
    private val userRepository: UserRepository,
    private val dispatcher: CoroutineDispatchers
) : CallServiceController {

    /**
     * Yields null when no user is signed in; otherwise the push client is reset for that user's
     * ids and the given cluster.
     */
    override suspend fun onConfigChanged(newCluster: String): Unit? {
        return withContext(dispatcher.io) {
            userRepository.getCurrentUser()?.let {
                pushService.resetClient(it.userId, it.companyId, newCluster)
            }
        }
    }

    override fun stop() {
        pushService.disconnect()
    }

    /**
     * Delegates to getPushToken, so the result is whatever token result the push service returns.
     */
    override suspend fun fetchClusters(): Result<String?> {
        return pushService.getPushToken()
    }

    override suspend fun syncState() {
        pushService.clearListener()
    }

    override suspend fun addListener(listener: LifecycleCallbacks2) {
        pushService.setListener(listener)
    }

    override fun release() {
        pushService.registerPushMessage()
    }

    override fun pause() {
        pushService.unregisterPushMessage()
    }

    /**
     * A missing current user counts as not subscribed, so this yields false instead of null.
     */
    override suspend fun isSubscribedToUserChannel(): Boolean {
        return withContext(dispatcher.io) {
            userRepository.getCurrentUser()?.let {
                pushService.isSubscribed(it.userId)
            } ?: false
        }
    }

    /**
     * Null result means no user was found and nothing was subscribed.
     */
    override suspend fun subscribeToPushChannels(): Unit? {
        return withContext(dispatcher.io) {
            userRepository.getCurrentUser()?.let {
                pushService.subscribeToPushChannels(it.userId, it.companyId)
            }
        }
    }

    /**
     * Needs no current user, unlike subscribing, so it always reaches the push service.
     */
    override suspend fun unsubscribeFromPushChannels() {
        withContext(dispatcher.io) {
            pushService.unsubscribeFromPushChannels()
        }
    }
}
