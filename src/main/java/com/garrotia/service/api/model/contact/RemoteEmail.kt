/*
 * An email value with an optional label, bound to the keys label and value.
 */
package com.garrotia.service.api.model.contact

import com.google.gson.annotations.SerializedName

data class RemoteEmail(
    @SerializedName("label")
    val label: String?,
    @SerializedName("value")
    val value: String
)
