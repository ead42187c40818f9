/*
 * Holds the lowercase asc/desc sort order of the SearchableSortDirection GraphQL enum.
 * fromRawValue matches case-sensitively, so "ASC" becomes UNKNOWN__, a constant missing from the
 * EnumType list.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class SearchableSortDirection(val rawValue: String) {
    asc("asc"),
    desc("desc"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
         "SearchableSortDirection",

         listOf(
         
                "asc", 
            
                "desc"
         
         )
        )
        
        fun fromRawValue(rawValue: String): SearchableSortDirection = SearchableSortDirection.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
