/*
 * Gson model of a history list response: call items plus its meta object.
 */
package com.garrotia.service.api.model.history

import com.google.gson.annotations.SerializedName

data class RemoteListHistory(
    @SerializedName("calls") val calls: List<RemoteHistoryItem>,
    @SerializedName("meta") val remoteMetadata: RemoteMeta
)
