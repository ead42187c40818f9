/*
 * Module-internal alias for a parameterless callback that returns nothing.
 */
package com.garrotia.incall.incallfragment

internal typealias ActionButtonConferenceAction = () -> Unit
