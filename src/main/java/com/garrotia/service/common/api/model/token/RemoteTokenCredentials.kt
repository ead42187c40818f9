/*
 * Gson model wrapping the "token" string held under "credentials".
 */
package com.garrotia.service.common.api.model.token

import com.google.gson.annotations.SerializedName


data class RemoteTokenCredentials(
    @SerializedName("token")
    val token: String,
)
