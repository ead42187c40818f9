/*
 * Four constants naming why SMS sending may be unavailable, covering country, international and
 * line capability cases.
 */
package com.garrotia.dialer

enum class SmsDisabledReason {
    COUNTRY_PHONE_NUMBER_NOT_ALLOWED, COUNTRY_LINE_NOT_ALLOWED, INTERNATIONAL_SMS_NOT_ALLOWED, LINE_NOT_SMS_CAPABLE
}
