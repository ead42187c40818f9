/*
 * Groups phone numbers under the JSON key tel and emails under email; either list may be null.
 */
package com.garrotia.service.api.model.contact

import com.google.gson.annotations.SerializedName

data class RemoteCreateContactData(
    @SerializedName("tel")
    val phoneNumbers: List<RemotePhoneNumber>?,
    @SerializedName("email")
    val emails: List<RemoteEmail>?
)
