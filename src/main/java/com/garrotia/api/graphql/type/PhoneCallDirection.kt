/*
 * Converts a phone call's direction between its GraphQL string and a Kotlin constant. fromRawValue
 * falls back to UNKNOWN__, which the EnumType value list leaves out, so an unlisted server value
 * returns a constant instead of throwing.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class PhoneCallDirection(val rawValue: String) {
    INBOUND("INBOUND"),
    OUTBOUND("OUTBOUND"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
         "PhoneCallDirection",

         listOf(
         
                "INBOUND", 
            
                "OUTBOUND"
         
         )
        )
        
        fun fromRawValue(rawValue: String): PhoneCallDirection = PhoneCallDirection.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
