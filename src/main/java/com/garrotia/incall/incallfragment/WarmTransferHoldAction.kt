/*
 * Declares an internal name for a () -> Unit lambda type.
 */
package com.garrotia.incall.incallfragment

internal typealias WarmTransferHoldAction = () -> Unit
