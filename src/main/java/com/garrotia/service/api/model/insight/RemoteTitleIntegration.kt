/*
 * Holds a card's title as link, text and type strings, each declared non-nullable.
 */
package com.garrotia.service.api.model.insight

import com.google.gson.annotations.SerializedName

data class RemoteTitleIntegration(

  @SerializedName("link")
  val link: String,
  @SerializedName("text")
  val text: String,
  @SerializedName("type")
  val type: String
)
