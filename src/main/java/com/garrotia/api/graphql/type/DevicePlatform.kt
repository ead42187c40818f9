package com.garrotia.api.graphql.type

import unnamed.lk0

enum class DevicePlatform(val rawValue: String) {
  /**
   * Raw values are lowercase; "Android" or "iOS" would parse as UNKNOWN__ in fromRawValue.
   */
  android("android"),

  ios("ios"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: lk0 = lk0(
      "DevicePlatform",
      listOf("android", "ios")
    )

    fun fromRawValue(rawValue: String): DevicePlatform = DevicePlatform.entries.find { it.rawValue == rawValue }
        ?: DevicePlatform.UNKNOWN__
  }
}
