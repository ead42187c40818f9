/*
 * Models the Availability GraphQL enum; fromRawValue resolves a string to its constant or to
 * UNKNOWN__.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class Availability(val rawValue: String) {
  ALWAYS_CLOSED("ALWAYS_CLOSED"), 
  ALWAYS_OPENED("ALWAYS_OPENED"), 
  CUSTOM("CUSTOM"), 
  UNKNOWN__("UNKNOWN__")
  ;
  
  companion object {
    private val type = EnumType(name = "Availability", values = listOf("ALWAYS_CLOSED",
        "ALWAYS_OPENED", "CUSTOM"))
    
    /**
     * The comparison is exact, so "custom" in lower case resolves to UNKNOWN__ rather than CUSTOM.
     */
    fun fromRawValue(rawValue: String): Availability = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
