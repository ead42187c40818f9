package com.garrotia.preferences.call.quality.roaming

import com.garrotia.entity.Roaming

/** The user's roaming server and the servers offered, destructured by the view model. */
data class RoamingState(
    val roaming: Roaming,
    val availableRoaming: List<Roaming>,
)
