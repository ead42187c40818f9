/*
 * Gson model of a line; number is a String, so leading zeros or a plus sign survive.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName

data class RemoteViaLine (
    @SerializedName("id")     val id     : Int,
    @SerializedName("number") val number : String,
    @SerializedName("name")   val name   : String,
)
