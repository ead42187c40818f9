/*
 * Holds one message as Gson decodes it from a GraphQL response, with its conversation, optional
 * agent, channel and attachments nested as their own models.
 */
package com.garrotia.service.api.model.graphql

import com.google.gson.annotations.SerializedName


/**
 * Direction, status and createdAt stay raw strings; channel and attachments default to null when
 * built from Kotlin.
 */
data class RemoteMessage(
    @field:SerializedName("ID") val id: String,
    @field:SerializedName("text") val text: String,
    @field:SerializedName("hasUnsupportedContent") val hasUnsupportedContent: Boolean,
    @field:SerializedName("direction") val direction: String,
    @field:SerializedName("status") val status: String,
    @field:SerializedName("createdAt") val createdAt: String,
    @field:SerializedName("conversation") val conversation: RemoteConversation,
    @field:SerializedName("agent") val agent: RemoteAgent?,
    @field:SerializedName("channel") val channel: String? = null,
    @field:SerializedName("attachments") val attachments: List<RemoteMessageAttachment>? = null,
)
