package com.garrotia.api.graphql.type

import com.apollographql.apollo.api.EnumType


/**
 * The possible sort keys for listing available templates
 */
enum class ListTemplatesSortKey(val rawValue: String) {
  /**
   * Raw values are camelCase and matched case-sensitively; "isfavourite" or "UPDATED_AT" would
   * come back as UNKNOWN__.
   */
  isFavourite("isFavourite"),

  updatedAt("updatedAt"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
      "ListTemplatesSortKey",
      listOf("isFavourite", "updatedAt")
    )

    fun fromRawValue(rawValue: String): ListTemplatesSortKey = ListTemplatesSortKey.entries.find { it.rawValue == rawValue }
        ?: ListTemplatesSortKey.UNKNOWN__
  }
}
