package com.garrotia.api.rest.call.listing.model

import unnamed.Mp2

/**
 * One page of calls plus a RemoteMeta; neither property is nullable.
 */
data class RemoteListHistory(
    @field:Mp2("calls") val calls: List<RemoteHistoryItem>,
    @field:Mp2("meta") val remoteMetadata: RemoteMeta
)
