/*
 * Mirrors the lowercase asc/desc of the SortDirection GraphQL enum. It is a distinct type from
 * SearchableSortDirection despite identical raw values, and unmatched strings become UNKNOWN__.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class SortDirection(val rawValue: String) {
    asc("asc"),
    desc("desc"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
         "SortDirection",

         listOf(
         
                "asc", 
            
                "desc"
         
         )
        )
        
        fun fromRawValue(rawValue: String): SortDirection = SortDirection.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
