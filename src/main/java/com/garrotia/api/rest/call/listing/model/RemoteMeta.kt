/*
 * Paging metadata: the total call count, plus the next page number, which is null when the JSON
 * gives none.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName


data class RemoteMeta(
    @field:SerializedName("total") val totalCall: Int,
    @field:SerializedName("next_page") val nextPage: Int?
)
