/*
 * Holds the two phone call states of the PhoneCallStatus GraphQL enum, ENDED and IN_PROGRESS. The
 * EnumType names both schema values, and fromRawValue returns UNKNOWN__ for any other string.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class PhoneCallStatus(val rawValue: String) {
    ENDED("ENDED"),
    IN_PROGRESS("IN_PROGRESS"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
         "PhoneCallStatus",

         listOf(
         
                "ENDED", 
            
                "IN_PROGRESS"
         
         )
        )
        
        fun fromRawValue(rawValue: String): PhoneCallStatus = PhoneCallStatus.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
