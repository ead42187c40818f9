/*
 * One tagging entry linking tag_id to taggable_id, with context and taggable_type defaulting to
 * "tag_list" and "Call".
 */
package com.garrotia.service.api.model.tag

import com.google.gson.annotations.SerializedName


data class TagData(
    @SerializedName("context")
    val context: String = "tag_list",
    @SerializedName("tag_id")
    val tagId: Int,
    @SerializedName("taggable_id")
    val taggableId: Int,
    @SerializedName("taggable_type")
    val taggableType: String = "Call"
)
