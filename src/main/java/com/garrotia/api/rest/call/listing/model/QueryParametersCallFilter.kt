/*
 * Groups call list filters; the tag, contact and user lists default to null, while call types,
 * dates and lines must be passed, possibly as null.
 */
package com.garrotia.api.rest.call.listing.model

data class QueryParametersCallFilter(
    val callTypes: List<String>?,
    val tagIds: List<String>? = null,
    val contactIds: List<String>? = null,
    val userIds: List<String>? = null,
    val fromDate: String?,
    val toDate: String?,
    val lines: List<String>?
)
