/*
 * Holds the lowercase platform strings android and ios as constants; any other raw value,
 * including "Android", maps to UNKNOWN__ through fromRawValue.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType


enum class DevicePlatform(val rawValue: String) {
  android("android"),

  ios("ios"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      "DevicePlatform",
      listOf("android", "ios")
    )

    fun fromRawValue(rawValue: String): DevicePlatform = DevicePlatform.entries.find { it.rawValue == rawValue }
        ?: DevicePlatform.UNKNOWN__
  }
}
