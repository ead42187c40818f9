/*
 * Represents the AppVersionStatus GraphQL enum, turning received strings into constants and
 * mapping unmatched ones to UNKNOWN__.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType

enum class AppVersionStatus(
  val rawValue: String,
) {
  deprecated("deprecated"),
  obsolete("obsolete"),
  ok("ok"),
  os_deprecated("os_deprecated"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    private val type : EnumType = EnumType(
      name = "AppVersionStatus",
      values = listOf("deprecated", "obsolete", "ok", "os_deprecated")
    )

    /**
     * A linear search over values(); "UNKNOWN__" itself also matches, returning the same fallback
     * constant.
     */
    fun fromRawValue(rawValue: String): AppVersionStatus =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
