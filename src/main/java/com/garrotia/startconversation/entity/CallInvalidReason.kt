/*
 * Reasons a call cannot be started, as enum constants.
 */
package com.garrotia.startconversation.entity

enum class CallInvalidReason {
    RECIPIENT_NUMBER_INVALID,
    ALREADY_IN_CALL,
}
