/*
 * Availability states with a numeric id that is simply the enum ordinal.
 */
package com.garrotia.entity

enum class AvailabilityPreference {
    ALWAYS_OPENED,
    AUTO,
    ALWAYS_CLOSED,
    ON_A_BREAK,
    OUT_FOR_LUNCH,
    IN_TRAINING,
    DOING_BACK_OFFICE,
    OTHER;

    companion object {
        fun AvailabilityPreference.isAlwaysOpened() = this == ALWAYS_OPENED
        fun AvailabilityPreference.toId() = ordinal
        /**
         * The inverse of toId; reordering entries changes every id, and an id outside the range of
         * entries throws.
         */
        fun fromId(id: Int) = entries[id]
    }
}
