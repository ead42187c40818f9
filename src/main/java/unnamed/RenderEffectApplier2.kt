/*
 * Applies the provider's render effect to the node; a null provider passes null.
 */
package unnamed

import android.graphics.RenderNode

internal object RenderEffectApplier {
    fun applyRenderEffect(renderNode: RenderNode, target: CachedRenderEffectProvider?) {
        renderNode.setRenderEffect(target?.renderEffect)
    }
}
