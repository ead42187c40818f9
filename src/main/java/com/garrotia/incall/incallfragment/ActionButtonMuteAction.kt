/*
 * Module-internal name for a callback with no parameters and no result.
 */
package com.garrotia.incall.incallfragment

internal typealias ActionButtonMuteAction = () -> Unit
