/*
 * Carries two integer ids, read from and written to the JSON keys "to" and "by".
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName

data class RemoteAssignation(
    @SerializedName("to")
    val assignedTo: Int,
    @SerializedName("by")
    val assignedBy: Int
)
