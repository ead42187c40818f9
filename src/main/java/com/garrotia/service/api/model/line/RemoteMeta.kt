package com.garrotia.service.api.model.line

import unnamed.e34

/**
 * Paging metadata; only the page numbers are nullable, perPage and total are not.
 */
data class RemoteMeta(

    @e34("per_page")
    val perPage: Int,

    @e34("current_page")
    val currentPage: Int?,

    @e34("next_page")
    val nextPage: Int?,

    @e34("previous_page")
    val previousPage: Int?,

    @e34("total")
    val total: Int

)
