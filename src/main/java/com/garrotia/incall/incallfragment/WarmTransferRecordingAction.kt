/*
 * Alias for a module-internal lambda taking no parameters and returning Unit.
 */
package com.garrotia.incall.incallfragment

internal typealias WarmTransferRecordingAction = () -> Unit
