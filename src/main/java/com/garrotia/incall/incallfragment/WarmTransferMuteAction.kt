/*
 * Module-internal name for a no-argument callback that returns nothing.
 */
package com.garrotia.incall.incallfragment

internal typealias WarmTransferMuteAction = () -> Unit
