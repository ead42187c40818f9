/*
 * Relays permission request codes from the activity to collectors of requestCodes as a hot stream,
 * without suspending the caller.
 */
package com.garrotia.home

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import unnamed.RequestCodeSource

internal class PermissionResults : RequestCodeSource {
    private val requestCodeChannel =
        MutableSharedFlow<Int>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override val requestCodes: SharedFlow<Int> = requestCodeChannel

    fun emitRequestCode(requestCode: Int) {
        // tryEmit never fails here because the overflow policy drops the oldest value. With no
        // collectors and no replay, the code is discarded.
        requestCodeChannel.tryEmit(requestCode)
    }
}
