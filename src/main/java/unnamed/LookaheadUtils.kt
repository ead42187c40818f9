/*
 * Returns true only when l0() is non-null and either B0()'s l0() is null or f0().g() holds.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode

internal fun LayoutNode.isOutMostLookaheadRoot(): Boolean =
    l0() != null &&
            (B0()?.l0() == null ||
                    f0().g())
