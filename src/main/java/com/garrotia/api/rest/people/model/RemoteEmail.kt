/*
 * Pairs an email value with an optional label, under keys label and value.
 */
package com.garrotia.api.rest.people.model

import com.google.gson.annotations.SerializedName

data class RemoteEmail(
    @SerializedName("label")
    val label: String?,
    @SerializedName("value")
    val value: String,
)
