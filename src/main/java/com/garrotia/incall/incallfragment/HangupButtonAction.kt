/*
 * Module-internal alias for a parameterless callback with a Unit result.
 */
package com.garrotia.incall.incallfragment

internal typealias HangupButtonAction = () -> Unit
