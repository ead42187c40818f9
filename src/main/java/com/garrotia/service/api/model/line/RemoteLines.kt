/*
 * Gson model of a response whose "numbers" array holds ApiRemoteLine entries.
 */
package com.garrotia.service.api.model.line

import com.google.gson.annotations.SerializedName

data class RemoteLines(

    @SerializedName("numbers")
    val numbers: List<ApiRemoteLine>

)
