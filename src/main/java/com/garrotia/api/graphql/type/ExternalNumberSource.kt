/*
 * Decodes the GraphQL source of an external number into ANONYMOUS or INTERCOM; fromRawValue falls
 * back to UNKNOWN__ rather than throwing on an unlisted value.
 */
package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType


/**
 * The source of the external number
 */
enum class ExternalNumberSource(val rawValue: String) {
  ANONYMOUS("ANONYMOUS"),

  INTERCOM("INTERCOM"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    /**
     * The list holds only the schema's values, while UNKNOWN__ stays a client-side fallback.
     */
    val type: EnumType = EnumType(
      "ExternalNumberSource",
      listOf("ANONYMOUS", "INTERCOM")
    )

    fun fromRawValue(rawValue: String): ExternalNumberSource = ExternalNumberSource.entries.find { it.rawValue == rawValue }
        ?: ExternalNumberSource.UNKNOWN__
  }
}
