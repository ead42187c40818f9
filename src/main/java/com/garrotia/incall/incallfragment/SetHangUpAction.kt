/*
 * Suspending callback taking Unit, so callers must invoke it from a coroutine or suspend function.
 */
package com.garrotia.incall.incallfragment

internal typealias SetHangUpAction = suspend (Unit) -> Unit
