/*
 * Describes one entry of the cards array: app icon, app name and id, a title object and a list of
 * content rows.
 */
package com.garrotia.service.api.model.insight

import com.google.gson.annotations.SerializedName

data class RemoteIntegrationData(

  @SerializedName("appIcon")
  val appIcon: RemoteIntegrationIcon,
  @SerializedName("appName")
  val appName: String,
  @SerializedName("appId")
  val appId: String,
  @SerializedName("title")
  val title: RemoteTitleIntegration,
  @SerializedName("contents")
  val contents: List<RemoteIntegrationInfoHolder>
)
