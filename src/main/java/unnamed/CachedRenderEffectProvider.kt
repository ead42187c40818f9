/*
 * Builds the RenderEffect lazily through the subclass's createRenderEffect on the first
 * getRenderEffect call and returns that same instance on later calls; every member requires API
 * 31.
 */
package unnamed

import android.graphics.RenderEffect
import androidx.annotation.RequiresApi

abstract class CachedRenderEffectProvider {
    @RequiresApi(31)
    private var renderEffect: RenderEffect? = null

    @RequiresApi(31)
    fun getRenderEffect(): RenderEffect {
        return renderEffect ?: createRenderEffect().also { renderEffect = it }
    }

    @RequiresApi(31)
    protected abstract fun createRenderEffect(): RenderEffect
}
