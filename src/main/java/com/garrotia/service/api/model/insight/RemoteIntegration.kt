/*
 * Gson-mapped wrapper whose JSON key cards_v2 holds the card list object.
 */
package com.garrotia.service.api.model.insight

import com.google.gson.annotations.SerializedName

data class RemoteIntegration(

  @SerializedName("cards_v2")
  val data: RemoteListIntegrationData
)
