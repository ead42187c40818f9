/*
 * Maps raw strings of the GraphQL Channel enum to Kotlin constants; fromRawValue matches exactly
 * and returns UNKNOWN__ for any string not listed.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType


enum class Channel(val rawValue: String) {
  WHATSAPP("WHATSAPP"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      "Channel",
      listOf("WHATSAPP")
    )

    fun fromRawValue(rawValue: String): Channel = Channel.entries.find { it.rawValue == rawValue }
        ?: Channel.UNKNOWN__
  }
}
