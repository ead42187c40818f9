/*
 * Holds the icon address, read from the JSON key png into iconUrl.
 */
package com.garrotia.service.api.model.insight

import com.google.gson.annotations.SerializedName

data class RemoteIntegrationIcon(

  @SerializedName("png")
  val iconUrl: String
)
