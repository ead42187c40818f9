package com.garrotia.api.rest.call.listing.model

import unnamed.Mp2

/**
 * The id is an Int, unlike the Long id on RemoteHistoryItem.
 */
data class RemoteInternalTransfer(@field:Mp2("id") val id: Int)
