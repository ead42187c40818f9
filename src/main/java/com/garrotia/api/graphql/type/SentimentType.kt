/*
 * Distinguishes the AGENT and EXTERNAL values of the SentimentType GraphQL enum. The EnumType
 * lists just those two, and fromRawValue maps any other incoming string to UNKNOWN__.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class SentimentType(val rawValue: String) {
    AGENT("AGENT"),
    EXTERNAL("EXTERNAL"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
         "SentimentType",

         listOf(
         
                "AGENT", 
            
                "EXTERNAL"
         
         )
        )
        
        fun fromRawValue(rawValue: String): SentimentType = SentimentType.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
