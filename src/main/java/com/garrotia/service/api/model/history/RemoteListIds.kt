/*
 * Gson maps the JSON "ids" array onto this list of integer ids.
 */
package com.garrotia.service.api.model.history

import com.google.gson.annotations.SerializedName

data class RemoteListIds(
    @SerializedName("ids") val ids: List<Int>
)
