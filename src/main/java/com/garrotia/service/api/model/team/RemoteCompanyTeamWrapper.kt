/*
 * Gson model for a JSON object whose "teams" key holds a list of team records.
 */
package com.garrotia.service.api.model.team

import com.google.gson.annotations.SerializedName


data class RemoteCompanyTeamWrapper(
    @SerializedName("teams") val teams: List<RemoteCompanyTeam>,
)
