package com.garrotia.service.store

import com.garrotia.entity.analytics.LogType
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.AppScope
import unnamed.Call
import unnamed.CallController
import unnamed.CallStore
import unnamed.Logger
import unnamed.MonitorGateway
import unnamed.UserRepository
import unnamed.callLogTag
import unnamed.isActive
import unnamed.logTagsOf

/**
 * Single source of truth for the current call.
 *
 * Mutations are serialized through an inner [Mutex] so two concurrent
 * [updateCurrentCall] calls cannot lose each other's writes.
 */
public class CallStateStore(
    private val controller: CallController<Call>,
    private val logger: Logger,
    private val monitorGateway: MonitorGateway,
    private val userRepository: UserRepository,
    private val appScope: AppScope,
) : CallStore {

    private var currentCall: Call? = null
    private val mutex = Mutex()

    override suspend fun updateCurrentCall(call: Call?): Call? {
        mutex.withLock {
            logger.verbose(
                "new state ${call?.callStatus} received for the call $call",
                tags = logTagsOf(callLogTag()),
            )
            // A new call is only tracked once it is active; after that every update is taken.
            if (currentCall != null || call != null && call.isActive()) {
                currentCall = call
                // The controller is updated under the lock, so it sees accepted calls in the same
                // order as the store.
                controller.update(call)
                return call
            }
            logNonActiveCall(call)
            // Reaching here means currentCall was null, so a rejected update always returns null.
            return currentCall
        }
    }

    public fun logNonActiveCall(call: Call?) {
        // Launched on appScope so the user lookup and monitor log run outside the mutex and don't
        // delay the update.
        appScope.launch {
            val user = userRepository.getCurrentUser()
            // No warning is sent when there is no current user.
            if (user != null) {
                val kind = if (call != null) "non-active" else "null"
                monitorGateway.logWithProperties(
                    user,
                    LogType.WARNING.name,
                    "VoIP |  trying to update a null call with a $kind call",
                    emptyMap<String, Any>(),
                )
            }
        }
    }

    override suspend fun getCurrentCall(): Call? = mutex.withLock { currentCall }
}
