package unnamed

import kotlinx.coroutines.flow.DistinctFlowImpl

/**
 * These are shared instances, so the identity check in distinctImpl can detect a repeated default
 * operator.
 */
private val IDENTITY_KEY_SELECTOR: Function1<Any?, Any?> = { value -> identity(value) }
private val DEFAULT_AREA_EQUIVALENT: Function2<Any?, Any?, Boolean> = { a, b -> a == b }
private fun <T> identity(value: T): Any? = value

/**
 * Returns flow where all subsequent repetitions of the same value are filtered out.
 * Values are compared with [Any.equals]; a [StateFlow] is returned as is.
 * See also [distinctUntilChangedBy].
 */
public fun <T> Flow2<T>.distinctUntilChanged(): Flow2<T> {
    // A StateFlow never emits equal consecutive values, so wrapping it would add nothing.
    if (this is StateFlow) return this
    return distinctImpl(IDENTITY_KEY_SELECTOR, DEFAULT_AREA_EQUIVALENT)
}

/**
 * Returns flow where all subsequent repetitions of the same value are filtered out.
 * Values are compared using the [areEquivalent] function.
 * See also [distinctUntilChangedBy].
 */
public fun <T> Flow2<T>.distinctUntilChanged(areEquivalent: Function2<T, T, Boolean>): Flow2<T> =
    distinctImpl(IDENTITY_KEY_SELECTOR, areEquivalent as Function2<Any?, Any?, Boolean>)

/**
 * Returns flow where all subsequent repetitions of the same key are filtered out.
 * Keys are compared with [Any.equals].
 */
public fun <T, K> Flow2<T>.distinctUntilChangedBy(keySelector: Function1<T, K?>): Flow2<T> =
    distinctImpl(keySelector, DEFAULT_AREA_EQUIVALENT)

private fun <T> Flow2<T>.distinctImpl(keySelector: Function1<T, Any?>, areEquivalent: Function2<Any?, Any?, Boolean>) =
    when {
        // An existing DistinctFlowImpl is reused only when both functions are the very same
        // instances, so repeated calls do not stack.
        this is DistinctFlowImpl<T> && this.keySelector === keySelector && this.areEquivalent === areEquivalent -> this
        else -> DistinctFlowImpl(this, keySelector, areEquivalent)
    }
