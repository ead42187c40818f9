/*
 * Reasons sending a message is disallowed, covering line capability, country rules and recipient
 * numbers.
 */
package com.garrotia.startconversation.entity

enum class MessagingInvalidReason {
    LINE_NOT_SMS_CAPABLE,
    LINE_COUNTRY_NOT_ALLOWED,
    RECIPIENT_COUNTRY_NOT_ALLOWED,
    RECIPIENT_INVALID_PHONE_NUMBER,
    RECIPIENT_NO_PHONE_NUMBER,
    INTERNATIONAL_SMS_NOT_ALLOWED
}
