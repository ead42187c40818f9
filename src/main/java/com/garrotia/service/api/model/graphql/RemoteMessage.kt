package com.garrotia.service.api.model.graphql

import unnamed.uc5

/**
 * Only agent may be null; createdAt stays a raw String, not parsed here.
 */
data class RemoteMessage(
    @field:uc5("ID") val id: String,
    @field:uc5("text") val text: String,
    @field:uc5("hasUnsupportedContent") val hasUnsupportedContent: Boolean,
    @field:uc5("direction") val direction: String,
    @field:uc5("status") val status: String,
    @field:uc5("createdAt") val createdAt: String,
    @field:uc5("conversation") val conversation: RemoteConversation,
    @field:uc5("agent") val agent: RemoteAgent?
)
