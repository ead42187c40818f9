/*
 * Maps the twelve AvailabilityStatus strings of the GraphQL schema to constants, plus UNKNOWN__
 * for any other string. fromRawValue walks values() in declaration order and returns the first
 * constant whose rawValue equals the input.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class AvailabilityStatus(val rawValue: String) {
  AFTER_CALL_WORK("AFTER_CALL_WORK"), 
  AVAILABLE("AVAILABLE"), 
  DOING_BACK_OFFICE("DOING_BACK_OFFICE"), 
  DO_NOT_DISTURB("DO_NOT_DISTURB"), 
  IN_CALL("IN_CALL"), 
  IN_TRAINING("IN_TRAINING"), 
  OFFLINE("OFFLINE"), 
  ON_A_BREAK("ON_A_BREAK"), 
  ON_MOBILE("ON_MOBILE"), 
  OTHER("OTHER"), 
  OUT_FOR_LUNCH("OUT_FOR_LUNCH"), 
  RINGING("RINGING"), 
  UNKNOWN__("UNKNOWN__")
  ;
  
  companion object {
    /**
     * Holds the schema's twelve values; UNKNOWN__ is the thirteenth constant but is absent here.
     */
    private val type = EnumType(name = "AvailabilityStatus", values = listOf("AFTER_CALL_WORK",
        "AVAILABLE", "DOING_BACK_OFFICE", "DO_NOT_DISTURB", "IN_CALL", "IN_TRAINING", "OFFLINE",
        "ON_A_BREAK", "ON_MOBILE", "OTHER", "OUT_FOR_LUNCH", "RINGING"))
    
    fun fromRawValue(rawValue: String): AvailabilityStatus = values().find { it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
