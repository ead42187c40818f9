package unnamed

import androidx.compose.runtime.b

/**
 * Creates a [Composition] that manages its nodes through [applier], under the given [parent].
 */
fun createComposition(
    applier: Applier<*>,
    parent: b
): Composition = CompositionImpl(parent, applier)
