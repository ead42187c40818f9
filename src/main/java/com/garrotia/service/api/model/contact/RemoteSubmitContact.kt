package com.garrotia.service.api.model.contact

import unnamed.uc5

/**
 * notes maps to the information key, and isShared is the only field that cannot be null.
 */
data class RemoteSubmitContact(
    @field:uc5("company_name") val companyName: String?,
    @field:uc5("first_name") val firstName: String?,
    @field:uc5("last_name") val lastName: String?,
    @field:uc5("picture_url") val pictureUrl: String?,
    @field:uc5("information") val notes: String?,
    @field:uc5("data") val data: RemoteCreateContactData?,
    @field:uc5("is_shared") val isShared: Boolean
)
