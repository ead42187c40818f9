/*
 * Wraps the single-value SystemEntities GraphQL enum, whose only schema value is SYSTEM.
 * fromRawValue returns UNKNOWN__ for every other string.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class SystemEntities(val rawValue: String) {
    SYSTEM("SYSTEM"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
         "SystemEntities",

         listOf(
         
                "SYSTEM"
         
         )
        )
        
        fun fromRawValue(rawValue: String): SystemEntities = SystemEntities.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
