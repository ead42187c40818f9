/*
 * Forwards each Boolean from a flow to the back-navigation handler, turning back navigation on or
 * off.
 */
package com.garrotia.preferences.working_hours.edittimeslot

import kotlinx.coroutines.flow.FlowCollector
import unnamed.BackNavHandler

internal class BackNavCollector(
    private val backNav: BackNavHandler,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        backNav.setEnabled(value)
    }
}
