/*
 * Converts RECEIVED and SENT strings into BaseMessageDirection constants, with UNKNOWN__ for
 * anything else, including an empty string.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class BaseMessageDirection(val rawValue: String) {
  RECEIVED("RECEIVED"), 
  SENT("SENT"), 
  UNKNOWN__("UNKNOWN__")
  ;
  
  companion object {
    private val type = EnumType(name = "BaseMessageDirection", values = listOf("RECEIVED", "SENT"))
    
    /**
     * For example, "sent" returns UNKNOWN__ because matching is case-sensitive.
     */
    fun fromRawValue(rawValue: String): BaseMessageDirection = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
