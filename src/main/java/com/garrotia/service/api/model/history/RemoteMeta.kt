/*
 * Holds paging metadata read by Gson; a missing or null "next_page" leaves nextPage null.
 */
package com.garrotia.service.api.model.history

import com.google.gson.annotations.SerializedName

data class RemoteMeta(
    @SerializedName("total") val totalCall: Int,
    @SerializedName("next_page") val nextPage: Int?
)
