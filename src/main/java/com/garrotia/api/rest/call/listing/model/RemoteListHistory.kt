/*
 * Wraps one page of call history: the decoded calls together with the paging metadata returned
 * with them.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName


data class RemoteListHistory(
    @field:SerializedName("calls") val calls: List<RemoteHistoryItem>,
    @field:SerializedName("meta") val remoteMetadata: RemoteMeta
)
