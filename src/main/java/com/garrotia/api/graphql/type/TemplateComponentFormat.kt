/*
 * Maps the five TemplateComponentFormat GraphQL values to Kotlin constants and lists them in the
 * companion's EnumType. UNKNOWN__ is a sixth constant that exists only in Kotlin.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class TemplateComponentFormat(val rawValue: String) {
    DOCUMENT("DOCUMENT"),
    IMAGE("IMAGE"),
    LOCATION("LOCATION"),
    TEXT("TEXT"),
    VIDEO("VIDEO"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
         "TemplateComponentFormat",

         listOf(
         
                "DOCUMENT", 
            
                "IMAGE", 
            
                "LOCATION", 
            
                "TEXT", 
            
                "VIDEO"
         
         )
        )
        
        /**
         * Returns the first entry whose rawValue equals the input. With no match, for example
         * "PDF", the result is UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): TemplateComponentFormat = TemplateComponentFormat.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
