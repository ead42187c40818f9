/*
 * Gson model holding one Int, mapped to the JSON field default_out_number_id.
 */
package com.garrotia.api.rest.user.model.user

import com.google.gson.annotations.SerializedName


internal data class RemoteUserDefaultNumber(
    @field:SerializedName("default_out_number_id") val defaultOutNumberId: Int
)
