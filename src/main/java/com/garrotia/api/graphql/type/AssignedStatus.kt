/*
 * AssignedStatus constants for the GraphQL enum of the same name; unrecognized strings become
 * UNKNOWN__.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class AssignedStatus(
  val rawValue: String,
) {
  ASSIGNED_TO_ME("ASSIGNED_TO_ME"),
  UNASSIGNED("UNASSIGNED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Records the schema enum's name and its two values, leaving out the UNKNOWN__ fallback.
     */
    private val type : EnumType = EnumType(
      name = "AssignedStatus",
      values = listOf("ASSIGNED_TO_ME", "UNASSIGNED")
    )

    fun fromRawValue(rawValue: String): AssignedStatus =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
