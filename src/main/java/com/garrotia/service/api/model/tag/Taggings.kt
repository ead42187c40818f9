/*
 * Groups the TagData entries for one call_id; fromMandatoryTagging defaults to false when built in
 * Kotlin.
 */
package com.garrotia.service.api.model.tag

import com.google.gson.annotations.SerializedName


data class Taggings(
    @SerializedName("call_id")
    val callId: Int,
    @SerializedName("data")
    val data: List<TagData>,
    @SerializedName("from_mandatory_tagging")
    val fromMandatoryTagging: Boolean = false
)
