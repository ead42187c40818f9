/*
 * Tracks whether a node is hovered, pressed or focused by collecting interactions from a
 * FlowProvider. collectInteractions feeds each emitted Interaction to a private collector. The
 * collector keeps a list of the interactions that are still open and rewrites a three-bit int
 * state after every emission. The isHovered, isPressed and isFocused getters each read one bit of
 * that state, so they change only while collectInteractions is running.
 */
package unnamed

import androidx.compose.foundation.interaction.b

class InteractionState(private val interactionSource: FlowProvider) {

    /**
     * Bitfield holding onto the hover, pressed and focus states for a node
     */
    private val flagsState: IntValueHolder = StateFactory.mutableIntStateOf(0)

    /**
     * Suspends for as long as the flow keeps emitting, and the interaction list is created fresh
     * for each call.
     */
    suspend fun collectInteractions() {
        val interactions = MutableInteractionList()
        interactionSource.flows.collect(
            InteractionCollector(
                interactions = interactions,
                state = this
            )
        )
    }

    /**
     * Bits 0, 1 and 2 give hover = 1, press = 2 and focus = 4, so hovered and focused together
     * store 5.
     */
    private val hoverFlag = 1 shl 0

    val isHovered: Boolean
        get() = (flagsState.intValue and hoverFlag) != 0

    private val pressFlag = 1 shl 1

    val isPressed: Boolean
        get() = (flagsState.intValue and pressFlag) != 0

    private val focusFlag = 1 shl 2

    val isFocused: Boolean
        get() = (flagsState.intValue and focusFlag) != 0

    private class InteractionCollector(
        private val interactions: MutableInteractionList,
        private val state: InteractionState,
    ) : ValueEmitter<Interaction> {

        override suspend fun emit(value: Interaction) {
            // Three of the types are appended to the list, and each of the other handled types
            // removes the interaction it references.
            when (value) {
                is NoOpImplementation, is PlaceholderMarker, is b.b_2 -> interactions.add(value)
                is EnterTransitionWrapper -> interactions.remove(value.enterTransition)
                is FocusEndInteraction -> interactions.remove(value.focus)
                is b.c -> interactions.remove(value.a())
                is b.a -> interactions.remove(value.a())
            }
            // The flags are rebuilt from the remaining list on every emission, so a removal clears
            // its bit. For example, an open NoOpImplementation plus an open PlaceholderMarker
            // gives 4 or 1 = 5.
            var flags = 0
            interactions.forEach {
                flags = when (it) {
                    is NoOpImplementation -> flags or state.focusFlag
                    is PlaceholderMarker -> flags or state.hoverFlag
                    is b.b_2 -> flags or state.pressFlag
                    else -> flags
                }
            }
            state.flagsState.storeIntValue(flags)
        }
    }
}
