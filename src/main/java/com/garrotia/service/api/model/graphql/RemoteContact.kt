/*
 * Holds a contact's full name and company name, both declared as non-null strings.
 */
package com.garrotia.service.api.model.graphql

import com.google.gson.annotations.SerializedName

data class RemoteContact(
    @SerializedName("fullName") val fullName: String,
    @SerializedName("companyName") val companyName: String,
)
