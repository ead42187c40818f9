/*
 * Maps the GraphQL AgentRole enum's strings to Kotlin constants, with UNKNOWN__ catching any
 * string the listed values don't match.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class AgentRole(val rawValue: String) {
  admin("admin"), 
  agent("agent"), 
  supervisor("supervisor"), 
  UNKNOWN__("UNKNOWN__")
  ;
  
  companion object {
    private val type = EnumType(name = "AgentRole", values = listOf("admin", "agent",
        "supervisor"))
    
    /**
     * The match is exact and case-sensitive, so "Admin" yields UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): AgentRole = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
