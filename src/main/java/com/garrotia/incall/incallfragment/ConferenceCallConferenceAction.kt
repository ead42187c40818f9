/*
 * Names a parameterless callback returning Unit, visible only within this module.
 */
package com.garrotia.incall.incallfragment

internal typealias ConferenceCallConferenceAction = () -> Unit
