package com.garrotia.service.api.model.tag

import unnamed.uc5

/**
 * fromMandatoryTagging defaults to false, so only callId and data must be given.
 */
data class Taggings(
    @uc5("call_id")
    val callId: Int,
    @uc5("data")
    val data: List<TagData>,
    @uc5("from_mandatory_tagging")
    val fromMandatoryTagging: Boolean = false
)
