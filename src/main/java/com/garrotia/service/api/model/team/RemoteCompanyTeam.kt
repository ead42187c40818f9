package com.garrotia.service.api.model.team

import com.google.gson.annotations.SerializedName


/**
 * Property names can differ from the SerializedName strings, as userIds does with user_ids.
 */
data class RemoteCompanyTeam(
    @SerializedName("user_ids") val userIds: List<Int>,
    @SerializedName("name") val name: String,
    @SerializedName("id") val id: Int,
)
