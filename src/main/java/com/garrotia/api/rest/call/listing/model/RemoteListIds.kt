/*
 * Carries the list of Long ids that Gson decodes from the JSON ids array.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName


data class RemoteListIds(@field:SerializedName("ids") val ids: List<Long>)
