/*
 * Presence states for a contact, each with an isAvailable flag that is true only for AVAILABLE.
 */
package com.garrotia.entity.contact

enum class Availability(val isAvailable: Boolean) {
    AVAILABLE(true),
    DO_NOT_DISTURB(isAvailable = false),
    IN_CALL(isAvailable = false),
    RINGING(isAvailable = false),
    AFTER_CALL_WORK(isAvailable = false),
    OFFLINE(isAvailable = false),
    /**
     * UNKNOWN also reports unavailable, so an unresolved state never reads as available.
     */
    UNKNOWN(isAvailable = false),
    OUT_FOR_LUNCH(isAvailable = false),
    ON_A_BREAK(isAvailable = false),
    IN_TRAINING(isAvailable = false),
    DOING_BACK_OFFICE(isAvailable = false),
    OTHER(isAvailable = false)
}
