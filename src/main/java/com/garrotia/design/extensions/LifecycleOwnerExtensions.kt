/*
 * Runs a block after a delay in the owner's lifecycle coroutine scope, on the main dispatcher by
 * default. A null receiver schedules nothing and returns null, and cancelling the scope drops a
 * pending block.
 */
package com.garrotia.design.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun LifecycleOwner?.delayOnLifecycle(
    durationInMillis: Long,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: () -> Unit
): Job? = this?.lifecycle?.coroutineScope?.launch(dispatcher) {
    delay(durationInMillis)
    block()
}
