/*
 * Gson model of pagination metadata read from snake_case keys. currentPage, nextPage and
 * previousPage are nullable, while perPage and total are typed as non-null.
 */
package com.garrotia.service.api.model.line

import com.google.gson.annotations.SerializedName

data class RemoteMeta(

    @SerializedName("per_page")
    val perPage: Int,

    @SerializedName("current_page")
    val currentPage: Int?,

    @SerializedName("next_page")
    val nextPage: Int?,

    @SerializedName("previous_page")
    val previousPage: Int?,

    @SerializedName("total")
    val total: Int

)
