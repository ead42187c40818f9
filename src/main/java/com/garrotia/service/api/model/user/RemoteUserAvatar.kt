/*
 * Carries a user's avatar address under the JSON key picture_url.
 */
package com.garrotia.service.api.model.user

import com.google.gson.annotations.SerializedName
import com.garrotia.service.api.model.StringNullableAdapter
import com.google.gson.annotations.JsonAdapter

/**
 * Gson reads and writes this field through StringNullableAdapter rather than its default string
 * handling.
 */
data class RemoteUserAvatar(
    @SerializedName("picture_url") @JsonAdapter(StringNullableAdapter::class) val avatarUrl: String
)
