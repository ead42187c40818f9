/*
 * Fourteen constants that classify calls by direction and outcome, plus transfers, conference and
 * UNKNOWN; they are listed alphabetically, so inserting one shifts the ordinals after it.
 */
package com.garrotia.entity.call

enum class PhoneCallType {
    CONFERENCE,
    EXTERNAL_TRANSFER,
    INBOUND_ANSWERED,
    INBOUND_CALLBACK_REQUEST,
    INBOUND_CALLED_BACK,
    INBOUND_EXTERNAL_REDIRECTION_ANSWERED,
    INBOUND_MISSED,
    INBOUND_MISSED_VOICEMAIL,
    INTERNAL_TRANSFER,
    OUTBOUND_ANSWERED,
    OUTBOUND_FOLLOW_UP,
    OUTBOUND_MISSED,
    OUTBOUND_VOICEMAIL_DROPPED,
    UNKNOWN
}
