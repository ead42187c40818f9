/*
 * Names a no-argument, Unit-returning callback type visible within this module.
 */
package com.garrotia.incall.incallfragment

internal typealias ConferenceCallMuteAction = () -> Unit
