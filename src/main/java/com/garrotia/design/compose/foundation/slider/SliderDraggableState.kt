/*
 * Adapts a float callback into Compose's DraggableState, so each delta from dispatchRawDelta or
 * from dragBy inside a drag block goes straight to onDelta. drag runs its block under a
 * MutatorMutex, so a new drag of equal or higher priority cancels the running one, and it raises
 * an observable isDragging flag around the block.
 */
package com.garrotia.design.compose.foundation.slider

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState as Draggable

/**
 * Drag state of the slider that forwards every drag delta to [onDelta].
 */
internal class SliderDraggableState(val onDelta: (Float) -> Unit) : Draggable {

    /**
     * Held in Compose state, so composables that read isDragging recompose when a drag starts or
     * ends.
     */
    private val draggingState = mutableStateOf(false)
    private val dragScope: DragScope = object : DragScope {
        override fun dragBy(pixels: Float) {
            onDelta(pixels)
        }
    }

    private val dragMutex = MutatorMutex()

    override fun dispatchRawDelta(delta: Float) = onDelta(delta)

    val isDragging: Boolean
        get() = draggingState.value

    private fun setDragging(value: Boolean) {
        draggingState.value = value
    }

    override suspend fun drag(
        dragPriority: MutatePriority,
        block: suspend DragScope.() -> Unit
    ) = coroutineScope {
        setDragging(true)
        dragMutex.mutateWith(dragScope, dragPriority, block)
        setDragging(false)
    }
}
