/*
 * Gson model of one prerecorded message whose JSON keys are camelCase, unlike the snake_case keys
 * used by the note models.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName

/**
 * Timestamps and status stay raw strings, so any parsing or validation happens elsewhere;
 * durationInSeconds is a Float, so fractional seconds such as 12.5 are kept.
 */
data class RemotePrerecordedMessage(
    @SerializedName("agentId"           ) val agentId           : Int,
    @SerializedName("companyId"         ) val companyId         : Int,
    @SerializedName("createdAt"         ) val createdAt         : String,
    @SerializedName("durationInSeconds" ) val durationInSeconds : Float,
    @SerializedName("id"                ) val id                : String,
    @SerializedName("isDefault"         ) val isDefault         : Boolean,
    @SerializedName("name"              ) val name              : String,
    @SerializedName("receivedAt"        ) val receivedAt        : String,
    @SerializedName("status"            ) val status            : String,
    @SerializedName("updatedAt"         ) val updatedAt         : String,
    @SerializedName("url"               ) val url               : String
)
