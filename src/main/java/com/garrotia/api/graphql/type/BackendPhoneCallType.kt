/*
 * Enumerates the backend phone call categories, each with the raw string it carries. The companion
 * EnumType holds the type name and the known raw values.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class BackendPhoneCallType(val rawValue: String) {
  ALL_MISSED("ALL_MISSED"),
  ASSIGNED("ASSIGNED"),
  MADE("MADE"),
  MISSED("MISSED"),
  QUEUE_CALLBACK("QUEUE_CALLBACK"),
  TAKEN("TAKEN"),
  VOICEMAIL("VOICEMAIL"),
  VOICE_VIRTUAL_AGENT("VOICE_VIRTUAL_AGENT"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists every constant except UNKNOWN__, in declaration order.
     */
    val type: EnumType = EnumType(
      name = "BackendPhoneCallType",
      values = listOf(
        "ALL_MISSED",
        "ASSIGNED",
        "MADE",
        "MISSED",
        "QUEUE_CALLBACK",
        "TAKEN",
        "VOICEMAIL",
        "VOICE_VIRTUAL_AGENT"
      )
    )
  }
}
