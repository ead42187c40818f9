/*
 * Module-internal alias for a callback taking nothing and returning Unit.
 */
package com.garrotia.incall.incallfragment

internal typealias ConferenceCallKeypadAction = () -> Unit
