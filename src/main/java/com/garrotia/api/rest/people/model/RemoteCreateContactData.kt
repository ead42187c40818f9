/*
 * Carries the tel and email lists used to create a contact.
 */
package com.garrotia.api.rest.people.model

import com.google.gson.annotations.SerializedName

/**
 * Both lists are nullable, so either may be absent.
 */
data class RemoteCreateContactData(
    @SerializedName("tel")
    val phoneNumbers: List<RemotePhoneNumber>?,
    @SerializedName("email")
    val emails: List<RemoteEmail>?

)
