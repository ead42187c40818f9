/*
 * Turns BaseMessageStatus strings into constants; a string outside the schema list resolves to
 * UNKNOWN__.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class BaseMessageStatus(val rawValue: String) {
  DELIVERED("DELIVERED"), 
  NOT_SENT("NOT_SENT"), 
  PENDING("PENDING"), 
  READ("READ"), 
  RECEIVED("RECEIVED"), 
  SENT("SENT"), 
  UNDELIVERED("UNDELIVERED"), 
  /**
   * UNKNOWN is a real schema value, distinct from the UNKNOWN__ fallback: fromRawValue("UNKNOWN")
   * returns this constant.
   */
  UNKNOWN("UNKNOWN"), 
  UNKNOWN__("UNKNOWN__")
  ;
  
  companion object {
    private val type = EnumType(name = "BaseMessageStatus", values = listOf("DELIVERED",
        "NOT_SENT", "PENDING", "READ", "RECEIVED", "SENT", "UNDELIVERED", "UNKNOWN"))
    
    fun fromRawValue(rawValue: String): BaseMessageStatus = values().find { it.rawValue == rawValue
        } ?: UNKNOWN__
  }
}
