/*
 * Module-internal alias for a callback with no arguments and no result.
 */
package com.garrotia.incall.incallfragment

internal typealias WarmTransferForbiddenAction7 = () -> Unit
