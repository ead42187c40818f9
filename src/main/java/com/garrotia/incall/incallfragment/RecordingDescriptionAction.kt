/*
 * Callback type taking a single Boolean argument and returning nothing, module-internal.
 */
package com.garrotia.incall.incallfragment

internal typealias RecordingDescriptionAction = (Boolean) -> Unit
