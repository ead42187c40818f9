/*
 * Adds semantics modifiers that either append properties, optionally merging descendants, or clear
 * descendant semantics and set only the given properties. It also hands out sequential ids.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.AppendedSemanticsElement
import androidx.compose.ui.semantics.ClearAndSetSemanticsElement
import java.util.concurrent.atomic.AtomicInteger

fun Modifier.semantics(
    mergeDescendants: Boolean = false,
    properties: SemanticsPropertyReceiver.() -> Unit
) = this.then(
    AppendedSemanticsElement(
        mergeDescendants = mergeDescendants,
        properties = properties
    )
)

fun Modifier.clearAndSetSemantics(properties: SemanticsPropertyReceiver.() -> Unit) =
    this.then(
        ClearAndSetSemanticsElement(
            properties = properties
        )
    )

private var idCounter = AtomicInteger(0)

/**
 * Each read increments atomically, so the first read gives 1 and concurrent reads never get the
 * same value.
 */
internal val nextId: Int
    get() = idCounter.addAndGet(1)
