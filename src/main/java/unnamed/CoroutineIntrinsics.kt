/*
 * Exposes the standard library marker that suspending functions return when they suspend.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

fun getCoroutineSuspended(): Any = COROUTINE_SUSPENDED
