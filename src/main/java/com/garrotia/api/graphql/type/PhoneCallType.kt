/*
 * Sorts a phone call into one of thirteen kinds from the PhoneCallType GraphQL enum, mostly
 * grouped under INBOUND_ and OUTBOUND_ prefixes. The companion's EnumType gives Apollo the
 * thirteen schema names, while UNKNOWN__ exists only on the Kotlin side as fromRawValue's result
 * for unrecognised strings.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class PhoneCallType(val rawValue: String) {
    CONFERENCE("CONFERENCE"),
    EXTERNAL_TRANSFER("EXTERNAL_TRANSFER"),
    INBOUND_ANSWERED("INBOUND_ANSWERED"),
    INBOUND_CALLBACK_REQUEST("INBOUND_CALLBACK_REQUEST"),
    INBOUND_CALLED_BACK("INBOUND_CALLED_BACK"),
    INBOUND_EXTERNAL_REDIRECTION_ANSWERED("INBOUND_EXTERNAL_REDIRECTION_ANSWERED"),
    INBOUND_MISSED("INBOUND_MISSED"),
    INBOUND_MISSED_VOICEMAIL("INBOUND_MISSED_VOICEMAIL"),
    INTERNAL_TRANSFER("INTERNAL_TRANSFER"),
    OUTBOUND_ANSWERED("OUTBOUND_ANSWERED"),
    OUTBOUND_FOLLOW_UP("OUTBOUND_FOLLOW_UP"),
    OUTBOUND_MISSED("OUTBOUND_MISSED"),
    OUTBOUND_VOICEMAIL_DROPPED("OUTBOUND_VOICEMAIL_DROPPED"),
    /**
     * UNKNOWN__ is left out of the EnumType list below. Adding a schema value means adding both an
     * entry above and a matching string in that list.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
         "PhoneCallType",

         listOf(
         
                "CONFERENCE", 
            
                "EXTERNAL_TRANSFER", 
            
                "INBOUND_ANSWERED", 
            
                "INBOUND_CALLBACK_REQUEST", 
            
                "INBOUND_CALLED_BACK", 
            
                "INBOUND_EXTERNAL_REDIRECTION_ANSWERED", 
            
                "INBOUND_MISSED", 
            
                "INBOUND_MISSED_VOICEMAIL", 
            
                "INTERNAL_TRANSFER", 
            
                "OUTBOUND_ANSWERED", 
            
                "OUTBOUND_FOLLOW_UP", 
            
                "OUTBOUND_MISSED", 
            
                "OUTBOUND_VOICEMAIL_DROPPED"
         
         )
        )
        
        /**
         * Scans entries in declaration order and compares rawValue exactly, so "inbound_missed"
         * yields UNKNOWN__ rather than INBOUND_MISSED.
         */
        fun fromRawValue(rawValue: String): PhoneCallType = PhoneCallType.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
