/*
 * Gson model of a telecom stack setting: a preferred flag plus allow and block lists of
 * manufacturer entries, each optionally limited to an OS range whose from and to bounds may be
 * null.
 */
package com.garrotia.service.api.model.featureflag

import com.google.gson.annotations.SerializedName


data class RemoteFirebaseTelecomStackConfig(
    @SerializedName("preferred")
    val preferred: Boolean,
    @SerializedName("allow")
    val allow: List<Entry>?,
    @SerializedName("block")
    val block: List<Entry>?,
) {
    data class Entry(
        @SerializedName("manufacturer")
        val manufacturer: String,
        @SerializedName("os")
        val os: OSRange?,
    ) {
        data class OSRange(
            @SerializedName("from")
            val from: Int?,
            @SerializedName("to")
            val to: Int?,
        )
    }
}
