/*
 * Module-internal alias for a no-argument callback whose result is Unit.
 */
package com.garrotia.incall.incallfragment

internal typealias ConferenceCallForbiddenAction4 = () -> Unit
