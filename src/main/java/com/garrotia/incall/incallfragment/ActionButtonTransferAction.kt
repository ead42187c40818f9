/*
 * Alias giving a module-internal name to a parameterless, Unit-returning callback.
 */
package com.garrotia.incall.incallfragment

internal typealias ActionButtonTransferAction = () -> Unit
