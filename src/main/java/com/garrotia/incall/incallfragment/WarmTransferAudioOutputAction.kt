/*
 * Module-internal alias for a no-argument lambda whose result is Unit.
 */
package com.garrotia.incall.incallfragment

internal typealias WarmTransferAudioOutputAction = () -> Unit
