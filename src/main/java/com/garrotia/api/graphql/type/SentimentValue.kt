/*
 * Carries the three values NEGATIVE, NEUTRAL and POSITIVE from the SentimentValue GraphQL enum.
 * The EnumType lists exactly these three, and fromRawValue returns UNKNOWN__ for anything else,
 * lowercase spellings included.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class SentimentValue(val rawValue: String) {
    NEGATIVE("NEGATIVE"),
    NEUTRAL("NEUTRAL"),
    POSITIVE("POSITIVE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
         "SentimentValue",

         listOf(
         
                "NEGATIVE", 
            
                "NEUTRAL", 
            
                "POSITIVE"
         
         )
        )
        
        fun fromRawValue(rawValue: String): SentimentValue = SentimentValue.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
