/*
 * Declares a module-internal alias for a no-argument lambda returning Unit.
 */
package com.garrotia.incall.incallfragment

internal typealias ActionButtonRecordingAction = () -> Unit
