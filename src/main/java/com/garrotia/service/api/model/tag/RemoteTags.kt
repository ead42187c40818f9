package com.garrotia.service.api.model.tag

import com.google.gson.annotations.SerializedName


/**
 * tags holds one Taggings object under SerializedName key "taggings", not a list.
 */
data class RemoteTags(
    @SerializedName("taggings")
    val tags: Taggings
)
