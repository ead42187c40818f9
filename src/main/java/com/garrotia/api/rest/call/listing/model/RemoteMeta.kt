package com.garrotia.api.rest.call.listing.model

import unnamed.Mp2

/**
 * totalCall is a non-null Int, while nextPage is nullable.
 */
data class RemoteMeta(
    @field:Mp2("total") val totalCall: Int,
    @field:Mp2("next_page") val nextPage: Int?
)
