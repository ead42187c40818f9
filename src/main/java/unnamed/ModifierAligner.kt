/*
 * Modifier extensions for aligning a Modifier and for normalizing it.
 */
package unnamed

import androidx.compose.ui.Modifier

public interface ModifierAligner {

    public abstract fun Modifier.align(
        alignment: Alignment,
    ): Modifier

    public abstract fun Modifier.normalize(): Modifier
}
