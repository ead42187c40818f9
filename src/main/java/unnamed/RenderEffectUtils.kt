/*
 * Sets a view's render effect from a provider; a null provider clears it.
 */
package unnamed

import android.view.View

object RenderEffectUtils{
    public fun setRenderEffect(view: View, target:CachedRenderEffectProvider?){
        view.setRenderEffect(target?.getRenderEffect())
}
    
}
