package com.garrotia.service.api.model.history

/**
 * Represent the filter applied to call history queries
 */
data class QueryParametersCallFilter(
    val callTypes: List<String>?,
    val tagIds: List<String>? = null,
    val contactIds: List<Int>? = null,
    val userIds: List<Int>? = null,
    val fromDate: String?,
    val toDate: String?,
    val lines: List<String>?
)
