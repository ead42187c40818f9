/*
 * Module-internal alias for a lambda with no parameters and Unit result.
 */
package com.garrotia.incall.incallfragment

internal typealias ConferenceCallAudioOutputAction = () -> Unit
