package com.garrotia.service.api.model.team

import unnamed.uc5

/**
 * Property names can differ from the uc5 strings, as userIds does with user_ids.
 */
data class RemoteCompanyTeam(
    @uc5("user_ids") val userIds: List<Int>,
    @uc5("name") val name: String,
    @uc5("id") val id: Int,
)
