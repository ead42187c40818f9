/*
 * Gson model holding first and last name strings, mapped to the fields first_name and last_name.
 */
package com.garrotia.api.rest.user.model.user

import com.google.gson.annotations.SerializedName


internal data class RemoteUserIdentityUpdate(
    @field:SerializedName("first_name") val firstName: String,
    @field:SerializedName("last_name") val lastName: String
)
