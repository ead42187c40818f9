/*
 * Mirrors the six states of the TemplateStatus GraphQL enum, APPROVED through REJECTED. The
 * EnumType names those six, while UNKNOWN__ stays on the Kotlin side.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class TemplateStatus(val rawValue: String) {
    APPROVED("APPROVED"),
    DISABLED("DISABLED"),
    PAUSED("PAUSED"),
    PENDING("PENDING"),
    RECEIVED("RECEIVED"),
    REJECTED("REJECTED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
         "TemplateStatus",

         listOf(
         
                "APPROVED", 
            
                "DISABLED", 
            
                "PAUSED", 
            
                "PENDING", 
            
                "RECEIVED", 
            
                "REJECTED"
         
         )
        )
        
        /**
         * Walks the entries in order and compares rawValue exactly, so a lowercase "approved"
         * gives UNKNOWN__, which callers must handle as a status outside the schema list.
         */
        fun fromRawValue(rawValue: String): TemplateStatus = TemplateStatus.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
