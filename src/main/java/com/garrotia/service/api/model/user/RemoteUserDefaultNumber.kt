/*
 * Wraps one Int under default_out_number_id, non-null here unlike in RemoteUser.
 */
package com.garrotia.service.api.model.user

import com.google.gson.annotations.SerializedName


data class RemoteUserDefaultNumber(
    @SerializedName("default_out_number_id") val defaultOutNumberId: Int
)
