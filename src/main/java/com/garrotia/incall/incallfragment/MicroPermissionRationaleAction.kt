/*
 * Alias for a () -> Unit callback, visible only inside this module.
 */
package com.garrotia.incall.incallfragment

internal typealias MicroPermissionRationaleAction = () -> Unit
