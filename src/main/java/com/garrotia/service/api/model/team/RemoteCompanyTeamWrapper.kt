package com.garrotia.service.api.model.team

import unnamed.uc5

/**
 * Holds the team list under "teams"; an empty list is still a valid value.
 */
data class RemoteCompanyTeamWrapper(
    @uc5("teams") val teams: List<RemoteCompanyTeam>,
)
