/*
 * Alias for a plain () -> Unit callback, restricted to this module.
 */
package com.garrotia.incall.incallfragment

internal typealias ActionButtonKeypadAction = () -> Unit
