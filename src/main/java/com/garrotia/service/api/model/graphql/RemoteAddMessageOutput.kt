/*
 * Pairs a line ID string with a RemoteMessage read from the response.
 */
package com.garrotia.service.api.model.graphql

import com.google.gson.annotations.SerializedName

data class RemoteAddMessageOutput (
    @SerializedName("lineID") val lineID: String,
    @SerializedName("message") val message: RemoteMessage
)
