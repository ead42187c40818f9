package com.garrotia.service.api.model.tag

import unnamed.uc5

/**
 * tags holds one Taggings object under uc5 key "taggings", not a list.
 */
data class RemoteTags(
    @uc5("taggings")
    val tags: Taggings
)
