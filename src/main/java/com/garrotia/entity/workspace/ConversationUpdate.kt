/*
 * Pairs a conversation with the reason for its update: assignation, status or unknown.
 */
package com.garrotia.entity.workspace

import unnamed.Conversation

data class ConversationUpdate(
    val conversation: Conversation,
    val reason: Reason
) {
    enum class Reason {
        ASSIGNATION,
        STATUS,
        UNKNOWN
    }
}
