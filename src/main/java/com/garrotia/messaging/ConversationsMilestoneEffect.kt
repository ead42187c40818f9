/*
 * Feeds each layout change of the list state, via snapshotFlow, into a
 * ConversationMilestoneCollector bound to the given entries; the call suspends until its coroutine
 * is cancelled.
 */
package com.garrotia.messaging

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.garrotia.messaging.ListEntry
import unnamed.Milestone

suspend fun watchConversationMilestones(
    state: LazyListState,
    conversations: List<ListEntry> ,
    onMilestoneFound: (Milestone) -> Unit,
) {
    snapshotFlow { state.layoutInfo }.collect(
        ConversationMilestoneCollector(
            conversations = conversations,
            onMilestoneFound = onMilestoneFound
        )
    )
}
