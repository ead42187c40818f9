/*
 * Emits null for an empty list, the first timezone when the user's zone is not in the list, and
 * otherwise emits nothing.
 */
package com.garrotia.incall.incallfragment

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String?>.emitTimezoneDifference(timezones: List<String>, userTimeZone: String) {
    when {
        timezones.isEmpty() -> emit(null)
        !timezones.contains(userTimeZone) -> emit(timezones.first())
    }
}
