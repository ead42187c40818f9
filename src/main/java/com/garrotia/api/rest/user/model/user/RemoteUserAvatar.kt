/*
 * Gson model mapping JSON "picture_url" to the avatar URL, read and written through the custom
 * string adapter.
 */
package com.garrotia.api.rest.user.model.user

import com.google.gson.annotations.JsonAdapter

import com.garrotia.api.rest.user.model.user.adapter.StringNullableAdapter
import com.google.gson.annotations.SerializedName

data class RemoteUserAvatar(
    @SerializedName("picture_url")
    @JsonAdapter(StringNullableAdapter::class)
    val avatarUrl: String,
)
