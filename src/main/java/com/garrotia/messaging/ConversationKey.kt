/*
 * Supplies a lazy-list key per entry: a conversation's key, else its id, else 0 when both are
 * null.
 */
package com.garrotia.messaging

import com.garrotia.messaging.ConversationEntry
import com.garrotia.messaging.ListEntry

internal val ConversationKey = { _: Int, item: ListEntry ->
    when (item) {
        is ConversationEntry -> item.key ?: item.id ?: 0
        else -> item.id ?: 0
    }
}
