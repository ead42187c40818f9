package com.garrotia.design.extensions

import kotlinx.coroutines.delay

/**
 * Suspends, then runs block. If the coroutine is cancelled during the delay, block never runs.
 */
private suspend fun delayThenRun(
    durationInMillis: Long,
    block: () -> Unit,
) {
    delay(durationInMillis)
    block()
}
