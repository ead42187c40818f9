/*
 * Provides a lazily created, null-returning ActionMenuChannel slot and a flow-backed default
 * channel.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

val lazySink: LazyValue<ActionMenuChannel?> = LazyFactory2.create { createDefaultSink() }

val sink: ActionMenuChannel = object : ActionMenuChannel {
    // One buffer slot with DROP_OLDEST makes tryEmit always succeed, so send never suspends; a
    // slow collector can miss older lists.
    private val stream = MutableSharedFlow<List<ConversationMenuAction>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val flow: SharedFlow<List<ConversationMenuAction>> = stream

    override suspend fun send(actions: List<ConversationMenuAction>) {
        stream.tryEmit(actions)
    }
}

fun createDefaultSink(): ActionMenuChannel? {
    return null
}
