/*
 * Holds a line's ID and a name that may be null.
 */
package com.garrotia.service.api.model.graphql

import com.google.gson.annotations.SerializedName

data class RemoteLine(
    @SerializedName("ID") val id: String,
    @SerializedName("name") val name: String?,
)
