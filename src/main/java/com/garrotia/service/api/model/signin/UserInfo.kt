/*
 * Gson model holding a user's email under the "email" JSON key.
 */
package com.garrotia.service.api.model.signin

import com.google.gson.annotations.SerializedName

internal class UserInfo(
    @SerializedName("email")
    val email: String
)
