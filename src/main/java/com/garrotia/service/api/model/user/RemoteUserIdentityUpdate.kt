/*
 * Carries first_name and last_name together, both declared as non-null strings.
 */
package com.garrotia.service.api.model.user

import com.google.gson.annotations.SerializedName


data class RemoteUserIdentityUpdate(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String
)
