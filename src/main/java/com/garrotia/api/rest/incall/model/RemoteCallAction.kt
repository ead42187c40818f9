/*
 * Describes a remote in-call action payload whose JSON keys Gson maps onto these properties.
 */
package com.garrotia.api.rest.incall.model

import com.google.gson.annotations.SerializedName

/**
 * Only callSid, readOnly and startFlow have no default; every other property is nullable and
 * defaults to null.
 */
data class RemoteCallAction(
    @SerializedName("call_sid")
    val callSid: String,
    @SerializedName("read_only")
    val readOnly: Boolean,
    @SerializedName("start_flow")
    val startFlow: String,
    @SerializedName("user_ids")
    val toId: List<String>? = null,
    @SerializedName("to")
    val toPhoneNumber: String? = null,
    @SerializedName("external_sid")
    val externalSid: String? = null,
    @SerializedName("conferenceType")
    val conferenceType: String? = null,
    @SerializedName("to_sid")
    val toSid: String? = null,
    @SerializedName("team_id")
    val teamId: Int? = null,
    @SerializedName("prerecorded_message_id")
    val voicemailId: String? = null
)
