package com.garrotia.api.rest.call.listing.model

import unnamed.Mp2

/**
 * The ids are Long, the same type as RemoteHistoryItem.id.
 */
data class RemoteListIds(@field:Mp2("ids") val ids: List<Long>)
