/*
 * A Gson-mapped model of a remote call action. Only callSid, readOnly and startFlow are required.
 * The target fields (user ids, number, sids, conference type) default to null.
 */
package com.garrotia.service.api.model

import com.google.gson.annotations.SerializedName

data class RemoteCallAction(
    @SerializedName("call_sid") val callSid: String,
    @SerializedName("read_only") val readOnly: Boolean,
    @SerializedName("start_flow") val startFlow: String,
    @SerializedName("user_ids") val toId: IntArray? = null,
    @SerializedName("to") val toPhoneNumber: String? = null,
    @SerializedName("external_sid") val externalSid: String? = null,
    @SerializedName("conferenceType") val conferenceType: String? = null,
    @SerializedName("to_sid") val toSid: String? = null,
)
