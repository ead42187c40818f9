/*
 * Represents the GraphQL conversation status, CLOSED or OPENED, with UNKNOWN__ for any other
 * string fromRawValue receives.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class GarrotiaWorkspaceConversationStatus(
  val rawValue: String,
) {
  CLOSED("CLOSED"),
  OPENED("OPENED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    private val type : EnumType = EnumType(
      name = "GarrotiaWorkspaceConversationStatus",
      values = listOf("CLOSED", "OPENED")
    )

    /**
     * An exact match is needed, so "Open" resolves to UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): GarrotiaWorkspaceConversationStatus =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
