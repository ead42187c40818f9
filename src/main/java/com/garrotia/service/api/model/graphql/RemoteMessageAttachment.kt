/*
 * Gson maps the JSON fields ID and url onto an attachment's two values.
 */
package com.garrotia.service.api.model.graphql

import com.google.gson.annotations.SerializedName

data class RemoteMessageAttachment(
    @field:SerializedName("ID") val id: String,
    @field:SerializedName("url") val url: String,
)
