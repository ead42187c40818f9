@file:JvmName("EmptyContinuationArrays")

package unnamed

import kotlin.coroutines.Continuation

/**
 * Shared empty array of continuations.
 */
@JvmField
internal val EMPTY_ARRAY: Array<Continuation<Unit>> = arrayOf()
