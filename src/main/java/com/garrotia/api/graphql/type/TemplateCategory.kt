/*
 * Mirrors the TemplateCategory GraphQL enum with AUTHENTICATION, MARKETING and UTILITY. The
 * EnumType lists these three for Apollo, and fromRawValue does a linear, case-sensitive lookup
 * that falls back to UNKNOWN__.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class TemplateCategory(val rawValue: String) {
    AUTHENTICATION("AUTHENTICATION"),
    MARKETING("MARKETING"),
    UTILITY("UTILITY"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
         "TemplateCategory",

         listOf(
         
                "AUTHENTICATION", 
            
                "MARKETING", 
            
                "UTILITY"
         
         )
        )
        
        fun fromRawValue(rawValue: String): TemplateCategory = TemplateCategory.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
