/*
 * Lists the delivery states of a message.
 */
package com.garrotia.entity.workspace

enum class Status {
    DRAFT,
    PENDING,
    SENT,
    NOT_SENT,
    DELIVERED,
    READ,
    UNDELIVERED,
    RECEIVED,
    RECEIVED_UNSUPPORTED_CONTENT,
    UNKNOWN;

    /**
     * Only UNDELIVERED, NOT_SENT and RECEIVED_UNSUPPORTED_CONTENT count as failures; DRAFT,
     * PENDING and UNKNOWN count as successful.
     */
    fun isSuccessful(): Boolean = when (this) {
        UNDELIVERED,
        NOT_SENT,
        RECEIVED_UNSUPPORTED_CONTENT -> false
        else -> true
    }
}
