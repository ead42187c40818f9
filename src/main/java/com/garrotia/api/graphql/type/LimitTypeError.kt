/*
 * Represents the period of a reached limit as day, hour or month; fromRawValue compares the
 * lowercase strings exactly, so "DAY" becomes UNKNOWN__.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType


/**
 * The type of limit reached
 */
enum class LimitTypeError(val rawValue: String) {
  day("day"),

  hour("hour"),

  month("month"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      "LimitTypeError",
      listOf("day", "hour", "month")
    )

    fun fromRawValue(rawValue: String): LimitTypeError = LimitTypeError.entries.find { it.rawValue == rawValue }
        ?: LimitTypeError.UNKNOWN__
  }
}
