/*
 * Maps channel strings to enum constants.
 */
package com.garrotia.entity.workspace

enum class MessagingChannel(val value: String?) {
    NATIVE("native"),
    WHATSAPP("whatsapp"),
    UNKNOWN(null);

    companion object {
        fun fromValue(value: String?): MessagingChannel {
            // The match is exact and case-sensitive; null and unmatched strings both give UNKNOWN.
            return entries.find { it.value == value } ?: UNKNOWN
        }
    }

}
