/*
 * Builds a composition or subcomposition for a layout node, using that node's applier and linking
 * it to the parent context.
 */
package unnamed

import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.node.LayoutNode

fun createComposition(container: LayoutNode, parent: CompositionContext): LayoutComposition =
    compositionOf(applierFor(container), parent)

fun createSubcomposition(container: LayoutNode, parent: CompositionContext): LayoutSubcomposition =
    subcompositionOf(applierFor(container), parent)
