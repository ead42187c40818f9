/*
 * Describes one content row; label, text and link are nullable, so any of them may be absent.
 */
package com.garrotia.service.api.model.insight

import com.google.gson.annotations.SerializedName

data class RemoteIntegrationInfoHolder(

  @SerializedName("label")
  val label: String?,
  @SerializedName("text")
  val text: String?,
  @SerializedName("link")
  val link: String?
)
