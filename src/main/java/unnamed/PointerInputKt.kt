/*
 * Builds pointer-input modifiers and standalone nodes around a handler. Each Modifier.pointerInput
 * overload appends a SuspendPointerInputElement keyed by one key, two keys or a key array, with
 * the unused key slots set to null. Overloads that take a suspend lambda wrap it in
 * PointerInputEventHandler, and the others pass their handler through as given.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl

internal val emptyPointerInput =
    androidx.compose.ui.input.pointer.d(emptyList())

@DeprecatedApi
fun createSuspendingNode(
    pointerInputHandler: suspend PointerInputScope.() -> Unit,
): SuspendingPointerInputModifierNode =
    SuspendingPointerInputModifierNodeImpl(null, null, null, pointerInputHandler)

fun createSuspendingNode(
    pointerInputEventHandler: PointerInputEventHandler,
): SuspendingPointerInputModifierNode =
    SuspendingPointerInputModifierNodeImpl(null, null, null, pointerInputEventHandler)

/**
 * When key1 changes between recompositions, the running handler is cancelled and started again
 * with the new block.
 */
@DeprecatedApi
public fun Modifier.pointerInput(
    key1: Any?,
    block: suspend PointerInputScope.() -> Unit
): Modifier = then(SuspendPointerInputElement(key1, null, null, PointerInputEventHandler(block)))

public fun Modifier.pointerInput(
    key1: Any?,
    block: PointerInputEventHandler
): Modifier = then(SuspendPointerInputElement(key1, null, null, block))

@DeprecatedApi
public fun Modifier.pointerInput(
    key1: Any?,
    key2: Any?,
    block: suspend PointerInputScope.() -> Unit
): Modifier =
    then(SuspendPointerInputElement(key1, key2, null, PointerInputEventHandler(block)))

public fun Modifier.pointerInput(
    key1: Any?,
    key2: Any?,
    block: PointerInputEventHandler
): Modifier =
    then(SuspendPointerInputElement(key1, key2, null, block))

/**
 * The array fills the third slot and both single-key slots stay null.
 */
@DeprecatedApi
public fun Modifier.pointerInput(
    keys: Array<Any?>,
    block: suspend PointerInputScope.() -> Unit
): Modifier =
    then(SuspendPointerInputElement(null, null, keys, PointerInputEventHandler(block)))

public fun Modifier.pointerInput(
    keys: Array<Any?>,
    block: PointerInputEventHandler
): Modifier =
    then(SuspendPointerInputElement(null, null, keys, block))
