/*
 * Defines fixed Compose alignments by bias, where -1 is the left or top edge, 0 the center and 1
 * the right or bottom edge.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAbsoluteAlignment

/**
 * Absolute alignments at the corners and edge centers, plus the two horizontal ends.
 */
public object Alignments {
    /**
     * BiasAbsoluteAlignment ignores layout direction, so left stays left in right-to-left layouts;
     * the arguments are horizontal then vertical bias.
     */
    public val topLeft: Alignment = BiasAbsoluteAlignment(-1.0f, -1.0f)
    public val topRight: Alignment = BiasAbsoluteAlignment(1.0f, -1.0f)
    public val centerLeft: Alignment = BiasAbsoluteAlignment(-1.0f, 0.0f)
    public val centerRight: Alignment = BiasAbsoluteAlignment(1.0f, 0.0f)
    public val bottomLeft: Alignment = BiasAbsoluteAlignment(-1.0f, 1.0f)
    public val bottomRight: Alignment = BiasAbsoluteAlignment(1.0f, 1.0f)
    /**
     * These are horizontal-only, for places that accept just an Alignment.Horizontal.
     */
    public val left: Alignment.Horizontal = BiasAbsoluteAlignment.Horizontal(-1.0f)
    public val right: Alignment.Horizontal = BiasAbsoluteAlignment.Horizontal(1.0f)
}
