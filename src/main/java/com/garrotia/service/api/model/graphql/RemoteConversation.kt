/*
 * Joins a conversation ID with its RemoteLine and RemoteExternalLine, plus a creation time kept as
 * an unparsed string.
 */
package com.garrotia.service.api.model.graphql

import com.google.gson.annotations.SerializedName

data class RemoteConversation(
    @SerializedName("ID") val id: String,
    @SerializedName("line") val line: RemoteLine,
    @SerializedName("externalLine") val externalLine: RemoteExternalLine,
    @SerializedName("createdAt") val createdAt: String
)
