package com.garrotia.service.api.model.tag

import unnamed.uc5

/**
 * context defaults to "tag_list" and taggableType to "Call", so only the two ids are required.
 */
data class TagData(
    @uc5("context")
    val context: String = "tag_list",
    @uc5("tag_id")
    val tagId: Int,
    @uc5("taggable_id")
    val taggableId: Int,
    @uc5("taggable_type")
    val taggableType: String = "Call"
)
