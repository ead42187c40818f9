/*
 * Gson model of one ICE server, with every field nullable so that absent keys come through as
 * null.
 */
package com.garrotia.service.common.api.model.token

import com.google.gson.annotations.SerializedName
import com.garrotia.service.common.api.model.token.adapter.StringArrayJsonAdapter
import com.google.gson.annotations.JsonAdapter

/**
 * The adapter turns a lone "urls" string into a one-element list.
 */
data class RemoteIceServer(
    @SerializedName("credential")
    val credentials: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("urls")
    @JsonAdapter(StringArrayJsonAdapter::class)
    val urls: List<String>?,
    @SerializedName("username")
    val username: String?,
)
