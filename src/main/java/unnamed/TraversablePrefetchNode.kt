/*
 * A Modifier node holds a mutable PrefetchState and exposes a fixed traceName string for
 * StatefulModel.
 */
package unnamed

import androidx.compose.ui.Modifier

internal class TraversablePrefetchNode(
    var prefetchState: PrefetchState,
) : Modifier.Node(), StatefulModel {

    override val traceName: String = "androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode"
}
