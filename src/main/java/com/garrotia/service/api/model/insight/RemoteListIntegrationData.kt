/*
 * Holds the cards array as list, plus the communication_id string sent alongside it.
 */
package com.garrotia.service.api.model.insight

import com.google.gson.annotations.SerializedName

data class RemoteListIntegrationData(

  @SerializedName("cards")
  val list: List<RemoteIntegrationData>,
  @SerializedName("communication_id")
  val communicationId: String
)
