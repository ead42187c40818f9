package com.garrotia.api.rest.user.model.user

import com.garrotia.api.rest.user.model.user.adapter.StringNullableAdapter
import unnamed.JsonAdapter
import unnamed.SerializedName

/**
 * An empty avatarUrl is written to JSON as an explicit null.
 */
data class RemoteUserAvatar(
    @SerializedName("picture_url")
    @JsonAdapter(StringNullableAdapter::class)
    val avatarUrl: String,
)
