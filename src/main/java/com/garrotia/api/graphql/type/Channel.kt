package com.garrotia.api.graphql.type

import unnamed.lk0

enum class Channel(val rawValue: String) {
  WHATSAPP("WHATSAPP"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: lk0 = lk0(
      "Channel",
      listOf("WHATSAPP")
    )

    /**
     * Only WHATSAPP is recognised; any other string, even "SMS_MMS", becomes UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): Channel = Channel.entries.find { it.rawValue == rawValue }
        ?: Channel.UNKNOWN__
  }
}
