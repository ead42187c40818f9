/*
 * Maps the seven message states of the MessageStatus GraphQL enum to Kotlin constants, plus
 * UNKNOWN__ for any other string. The companion's EnumType lists only the seven schema values, and
 * fromRawValue converts a received string to a constant.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class MessageStatus(val rawValue: String) {
    delivered("delivered"),
    not_sent("not_sent"),
    pending("pending"),
    read("read"),
    received("received"),
    sent("sent"),
    undelivered("undelivered"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
         "MessageStatus",

         listOf(
         
                "delivered", 
            
                "not_sent", 
            
                "pending", 
            
                "read", 
            
                "received", 
            
                "sent", 
            
                "undelivered"
         
         )
        )
        
        /**
         * Matching is exact and case-sensitive, so "READ" yields UNKNOWN__ rather than read.
         */
        fun fromRawValue(rawValue: String): MessageStatus = MessageStatus.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
