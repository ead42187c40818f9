/*
 * Call status values, either ended, in progress or UNKNOWN, kept as plain constants.
 */
package com.garrotia.entity.call

enum class PhoneCallStatus {
    ENDED,
    IN_PROGRESS,
    UNKNOWN
}
