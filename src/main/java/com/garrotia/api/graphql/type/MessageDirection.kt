/*
 * Maps the lowercase GraphQL strings received and sent to constants; fromRawValue does an exact,
 * case-sensitive lookup and returns UNKNOWN__ for anything else, such as "SENT".
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType


enum class MessageDirection(val rawValue: String) {
  received("received"),

  sent("sent"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      "MessageDirection",
      listOf("received", "sent")
    )

    fun fromRawValue(rawValue: String): MessageDirection = MessageDirection.entries.find { it.rawValue == rawValue }
        ?: MessageDirection.UNKNOWN__
  }
}
