package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

/**
 * Template type
 */
enum class TemplateType(val rawValue: kotlin.String) {
    CALL_TO_ACTION("CALL_TO_ACTION"),

    CARD("CARD"),

    CAROUSEL("CAROUSEL"),

    MEDIA("MEDIA"),

    QUICK_REPLY("QUICK_REPLY"),

    TEXT("TEXT"),

    WHATSAPP_AUTHENTICATION("WHATSAPP_AUTHENTICATION"),

    WHATSAPP_CARD("WHATSAPP_CARD"),
    /**
     * An enum value that is not specified by the version of the schema used in compiling
     * this code.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists every constant except UNKNOWN__, so it must be updated whenever a schema value is
         * added or removed above.
         */
        val type: EnumType = EnumType(
            name = "TemplateType",
            values = listOf("CALL_TO_ACTION",
            "CARD",
            "CAROUSEL",
            "MEDIA",
            "QUICK_REPLY",
            "TEXT",
            "WHATSAPP_AUTHENTICATION",
            "WHATSAPP_CARD")
        )

        /**
         * Any string with no exact, case-sensitive match falls back to UNKNOWN__ rather than
         * throwing.
         */
        fun fromRawValue(rawValue: kotlin.String): TemplateType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
