package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType


/**
 * The Channel enum describes the different type of message media.
 */
enum class MessageChannel(val rawValue: String) {
  SMS_MMS("SMS_MMS"),

  WHATSAPP("WHATSAPP"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      "MessageChannel",
      listOf("SMS_MMS", "WHATSAPP")
    )

    /**
     * Unlike Channel, SMS_MMS is recognised here; unmatched strings still fall back to UNKNOWN__
     * rather than throwing.
     */
    fun fromRawValue(rawValue: String): MessageChannel = MessageChannel.entries.find { it.rawValue == rawValue }
        ?: MessageChannel.UNKNOWN__
  }
}
