/*
 * Turns the reason strings of a GraphQL conversation update into enum constants; type names the
 * schema enum for Apollo and lists only the five known values, leaving out UNKNOWN__.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType


enum class ConversationUpdatedReason(val rawValue: String) {
  ASSIGNEE_CHANGED("ASSIGNEE_CHANGED"),

  CLOSED("CLOSED"),

  OPENED("OPENED"),

  UNASSIGNED("UNASSIGNED"),

  WHATSAPP_WINDOW_CLOSING_TIME_CHANGED("WHATSAPP_WINDOW_CLOSING_TIME_CHANGED"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      "ConversationUpdatedReason",
      listOf("ASSIGNEE_CHANGED", "CLOSED", "OPENED", "UNASSIGNED", "WHATSAPP_WINDOW_CLOSING_TIME_CHANGED")
    )

    /**
     * Scans entries with a case-sensitive match, so "closed" yields UNKNOWN__ rather than CLOSED.
     */
    fun fromRawValue(rawValue: String): ConversationUpdatedReason = ConversationUpdatedReason.entries.find { it.rawValue == rawValue }
        ?: ConversationUpdatedReason.UNKNOWN__
  }
}
