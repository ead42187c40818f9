/*
 * Wraps one RemoteSubmitContact as the value of the JSON key contact.
 */
package com.garrotia.service.api.model.contact

import com.google.gson.annotations.SerializedName


data class RemoteSubmitContactBody(@field:SerializedName("contact") val contact: RemoteSubmitContact)
