package com.garrotia.service.api.model.user

import com.garrotia.service.api.model.StringNullableAdapter
import unnamed.ms2
import unnamed.uc5

/**
 * Holds only the picture URL, which is non-null here but nullable on RemoteUser.
 */
data class RemoteUserAvatar(
    @uc5("picture_url") @ms2(StringNullableAdapter::class) val avatarUrl: String
)
