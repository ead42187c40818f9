/*
 * Mirrors the schema's DayOfWeek enum. safeValueOf matches the raw string exactly and falls back
 * to UNKNOWN__, which type leaves out of its values list.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class DayOfWeek(val rawValue: kotlin.String) {
    MONDAY("MONDAY"),

    TUESDAY("TUESDAY"),

    WEDNESDAY("WEDNESDAY"),

    THURSDAY("THURSDAY"),

    FRIDAY("FRIDAY"),

    SATURDAY("SATURDAY"),

    SUNDAY("SUNDAY"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "DayOfWeek",
            values = listOf("MONDAY",
            "TUESDAY",
            "WEDNESDAY",
            "THURSDAY",
            "FRIDAY",
            "SATURDAY",
            "SUNDAY")
        )

        /**
         * Matching is case-sensitive, so "monday" gives UNKNOWN__, not MONDAY.
         */
        fun safeValueOf(rawValue: kotlin.String): DayOfWeek = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
