package com.garrotia.design.extensions

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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

/**
 * Runs action after delayInMillis in the lifecycle scope of the view's owner. A view without an
 * owner runs nothing, and nothing runs once the owner is destroyed.
 */
fun View.postDelayedAction(delayInMillis: Long, action: () -> Unit) {
    findViewTreeLifecycleOwner()?.lifecycleScope?.launch { delayThenRun(delayInMillis, action) }
}
