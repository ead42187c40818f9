/*
 * Wraps the GraphQL line states ALWAYS_CLOSED, ALWAYS_OPENED and AUTO; fromRawValue searches
 * entries in declaration order and returns the first exact match, or UNKNOWN__ when none matches.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType


enum class LineState(val rawValue: String) {
  ALWAYS_CLOSED("ALWAYS_CLOSED"),

  ALWAYS_OPENED("ALWAYS_OPENED"),

  AUTO("AUTO"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      "LineState",
      listOf("ALWAYS_CLOSED", "ALWAYS_OPENED", "AUTO")
    )

    fun fromRawValue(rawValue: String): LineState = LineState.entries.find { it.rawValue == rawValue }
        ?: LineState.UNKNOWN__
  }
}
