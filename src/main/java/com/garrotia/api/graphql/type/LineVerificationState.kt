/*
 * Decodes a line's verification state from its GraphQL string; fromRawValue returns the entry
 * whose raw value matches exactly, else UNKNOWN__.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType


/**
 * The verification state of a line
 */
enum class LineVerificationState(val rawValue: String) {
  MISSING_INFORMATION("MISSING_INFORMATION"),

  /**
   * NOTREQUIRED and NOT_REQUIRED are separate constants: "NOTREQUIRED" maps only to the first and
   * "NOT_REQUIRED" only to the second, so checking one does not cover both.
   */
  NOTREQUIRED("NOTREQUIRED"),

  NOT_REQUIRED("NOT_REQUIRED"),

  PENDING("PENDING"),

  REJECTED("REJECTED"),

  VERIFIED("VERIFIED"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      "LineVerificationState",
      listOf("MISSING_INFORMATION", "NOTREQUIRED", "NOT_REQUIRED", "PENDING", "REJECTED", "VERIFIED")
    )

    fun fromRawValue(rawValue: String): LineVerificationState = LineVerificationState.entries.find { it.rawValue == rawValue }
        ?: LineVerificationState.UNKNOWN__
  }
}
