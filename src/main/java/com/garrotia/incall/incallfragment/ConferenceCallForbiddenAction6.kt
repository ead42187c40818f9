/*
 * Declares an internal name for a parameterless lambda that returns nothing.
 */
package com.garrotia.incall.incallfragment

internal typealias ConferenceCallForbiddenAction6 = () -> Unit
