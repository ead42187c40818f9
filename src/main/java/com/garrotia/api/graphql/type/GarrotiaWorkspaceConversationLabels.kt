/*
 * Maps GarrotiaWorkspaceConversationLabels strings from GraphQL to constants, and unmatched
 * strings to UNKNOWN__.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class GarrotiaWorkspaceConversationLabels(
  val rawValue: String,
) {
  ARCHIVED_CALL("ARCHIVED_CALL"),
  ARCHIVED_MESSAGE("ARCHIVED_MESSAGE"),
  ARCHIVED_WHATSAPP("ARCHIVED_WHATSAPP"),
  CALL("CALL"),
  INBOX("INBOX"),
  MESSAGE("MESSAGE"),
  OUTBOUND("OUTBOUND"),
  WHATSAPP("WHATSAPP"),
  /**
   * This constant is only the fallback and is left out of the schema list below, though
   * fromRawValue("UNKNOWN__") still matches it.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    private val type : EnumType = EnumType(
      name = "GarrotiaWorkspaceConversationLabels",
      values = listOf(
        "ARCHIVED_CALL",
        "ARCHIVED_MESSAGE",
        "ARCHIVED_WHATSAPP",
        "CALL",
        "INBOX",
        "MESSAGE",
        "OUTBOUND",
        "WHATSAPP"
      )
    )

    /**
     * Each call scans all nine constants; "ARCHIVED" alone matches none and gives UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): GarrotiaWorkspaceConversationLabels =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
