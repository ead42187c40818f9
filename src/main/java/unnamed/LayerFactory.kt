/*
 * Creates a Layer backed by a ViewGroupLayer over the given container.
 */
package unnamed

import android.view.ViewGroup

fun createLayer(layerContainer: ViewGroup): Layer =
    ViewGroupLayer(layerContainer)
