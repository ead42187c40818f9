/*
 * Names the five component kinds of the TemplateComponentType GraphQL enum, BODY, BUTTONS, CARDS,
 * FOOTER and HEADER, listed in the same alphabetical order in both the entries and the EnumType.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class TemplateComponentType(val rawValue: String) {
    BODY("BODY"),
    BUTTONS("BUTTONS"),
    CARDS("CARDS"),
    FOOTER("FOOTER"),
    HEADER("HEADER"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
         "TemplateComponentType",

         listOf(
         
                "BODY", 
            
                "BUTTONS", 
            
                "CARDS", 
            
                "FOOTER", 
            
                "HEADER"
         
         )
        )
        
        /**
         * Unknown or differently cased strings resolve to UNKNOWN__ here, whereas valueOf would
         * throw for them.
         */
        fun fromRawValue(rawValue: String): TemplateComponentType = TemplateComponentType.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
