package com.garrotia.preferences.call.quality.roaming

/** The user's roaming state, or null without a current user. */
interface RoamingServerProvider {
    suspend fun getRoamingServers(): RoamingState?
}
