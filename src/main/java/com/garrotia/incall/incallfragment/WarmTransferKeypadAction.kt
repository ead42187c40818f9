/*
 * Alias for a parameterless callback returning Unit, restricted to this module.
 */
package com.garrotia.incall.incallfragment

internal typealias WarmTransferKeypadAction = () -> Unit
