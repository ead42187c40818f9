/*
 * Converts AgentState strings from GraphQL into constants; fromRawValue scans every constant and
 * falls back to UNKNOWN__ when none matches.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class AgentState(val rawValue: String) {
  ALWAYS_CLOSED("ALWAYS_CLOSED"), 
  ALWAYS_OPENED("ALWAYS_OPENED"), 
  AUTO("AUTO"), 
  UNKNOWN__("UNKNOWN__")
  ;
  
  companion object {
    /**
     * Lists only the schema's values; UNKNOWN__ is not one of them.
     */
    private val type = EnumType(name = "AgentState", values = listOf("ALWAYS_CLOSED",
        "ALWAYS_OPENED", "AUTO"))
    
    fun fromRawValue(rawValue: String): AgentState = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
