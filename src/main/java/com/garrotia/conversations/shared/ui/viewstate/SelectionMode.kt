/*
 * Names the four batch actions that a conversation selection can apply.
 */
package com.garrotia.conversations.shared.ui.viewstate

enum class SelectionMode {
    CLOSE_CONVERSATIONS,
    REOPEN_CONVERSATIONS,
    MARK_AS_READ,
    MARK_AS_UNREAD
}
