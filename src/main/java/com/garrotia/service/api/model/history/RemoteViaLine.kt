/*
 * Gson maps a line's integer id, its number kept as a string, and its name.
 */
package com.garrotia.service.api.model.history

import com.google.gson.annotations.SerializedName

data class RemoteViaLine(
    @SerializedName("id") val id: Int,
    @SerializedName("number") val number: String,
    @SerializedName("name") val name: String
)
