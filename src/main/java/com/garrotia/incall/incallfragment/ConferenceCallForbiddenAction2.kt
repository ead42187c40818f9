/*
 * Alias for a () -> Unit callback, kept internal to this module.
 */
package com.garrotia.incall.incallfragment

internal typealias ConferenceCallForbiddenAction2 = () -> Unit
