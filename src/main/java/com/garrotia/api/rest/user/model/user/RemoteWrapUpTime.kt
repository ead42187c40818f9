/*
 * Gson model with one nullable Int mapped to wrap_up_time, so null is allowed.
 */
package com.garrotia.api.rest.user.model.user

import com.google.gson.annotations.SerializedName


internal data class RemoteWrapUpTime(
    @field:SerializedName("wrap_up_time") val wrapUpTime: Int?
)
