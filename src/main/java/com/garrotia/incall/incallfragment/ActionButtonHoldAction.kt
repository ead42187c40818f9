/*
 * Names a no-argument, no-result lambda type visible only inside this module.
 */
package com.garrotia.incall.incallfragment

internal typealias ActionButtonHoldAction = () -> Unit
