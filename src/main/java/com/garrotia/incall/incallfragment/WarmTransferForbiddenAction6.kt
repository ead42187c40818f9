/*
 * Names a parameterless, Unit-returning callback type internal to this module.
 */
package com.garrotia.incall.incallfragment

internal typealias WarmTransferForbiddenAction6 = () -> Unit
