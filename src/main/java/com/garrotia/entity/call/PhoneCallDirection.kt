/*
 * Three call direction values, including UNKNOWN, with no behavior attached.
 */
package com.garrotia.entity.call

enum class PhoneCallDirection {
    INBOUND,
    OUTBOUND,
    UNKNOWN
}
