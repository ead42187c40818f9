package com.garrotia.service.store

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.Call
import unnamed.CallSession
import unnamed.CallSessionStore

/**
 * Live [CallSessionStore] backed by a single in-memory [CallSession].
 *
 * - [updateSession] applies a reducer against the current session and emits the result.
 * - [setCall] puts the call into the session (creating one if needed) or clears it, emitting the new value.
 * - [snapshot] returns the current session synchronously (no lock).
 * - [getState] exposes a flow that replays only the latest emitted session,
 *   so late collectors catch up immediately but stale history isn't retained.
 *
 * A single inner `Mutex` serializes mutations so read-modify-write inside
 * [updateSession] is atomic and emissions stay ordered.
 */
public class CallSessionDataSource : CallSessionStore {

    private val mutex = Mutex()
    private var session: CallSession? = null
    /**
     * With replay = 1 and DROP_OLDEST, emit never suspends, so emitting while holding the mutex
     * cannot block on slow collectors.
     */
    private val sessionUpdates = MutableSharedFlow<CallSession?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override suspend fun updateSession(update: (CallSession) -> CallSession) {
        mutex.withLock {
            // Without an existing session the reducer is skipped and nothing is emitted; only
            // setCall can create a session.
            val current = session ?: return@withLock
            val updated = update(current)
            session = updated
            sessionUpdates.emit(updated)
        }
    }

    override suspend fun setCall(call: Call?) {
        mutex.withLock {
            val current = session
            val updated: CallSession? = when {
                // A null call discards the whole session, not just its call, and collectors
                // receive null.
                call == null -> null
                current == null -> CallSession(call)
                else -> current.copy(call = call)
            }
            session = updated
            sessionUpdates.emit(updated)
        }
    }

    override fun snapshot(): CallSession? = session

    override fun getState(): MutableSharedFlow<CallSession?> = sessionUpdates
}
