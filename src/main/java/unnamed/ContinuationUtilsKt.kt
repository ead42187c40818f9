/*
 * Coroutine helpers: an unchecked continuation cast and two frame hooks.
 */
package unnamed

import kotlin.coroutines.Continuation

internal fun <T> castCompletion(completion: Continuation<in T>): Continuation<T> {
    // Generics are erased, so nothing is checked at runtime.
    return completion as Continuation<T>
}

// No-op hook.
internal fun checkFrameCreated(frame: Continuation<*>) {}

// No-op hook.
internal fun checkFrameResumed(frame: Continuation<*>) {}
