/*
 * Provides one shared no-argument callback that has no effect when invoked.
 */
package com.garrotia.preferences.working.hours.edittimeslot

private object DaysSelectionNoOp : () -> Unit {
    override fun invoke() {
        // NOTE: do nothing
    }
}
