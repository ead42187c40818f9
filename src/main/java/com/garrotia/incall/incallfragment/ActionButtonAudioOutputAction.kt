/*
 * Module-internal alias for a callback taking no arguments and returning Unit.
 */
package com.garrotia.incall.incallfragment

internal typealias ActionButtonAudioOutputAction = () -> Unit
