/*
 * Sets a view's render effect from the given provider. A null provider passes null, which clears
 * any effect the view had.
 */
package unnamed

import android.view.View

internal object RenderEffectApplier {

    internal fun applyRenderEffect(view: View, target: CachedRenderEffectProvider?) {
        view.setRenderEffect(target?.renderEffect)
    }
}
