/*
 * Shared action that does nothing, for places needing a callback without effect.
 */
package com.garrotia.preferences.working_hours.edittimeslot

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
