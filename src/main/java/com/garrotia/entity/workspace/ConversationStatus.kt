/*
 * Two-valued open or closed state of a conversation.
 */
package com.garrotia.entity.workspace

enum class ConversationStatus {
    CLOSED,
    OPEN
}
