/*
 * Forwards disposal of the effect to the holder's onDisposed callback.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult

internal class PinnedItemHandle(private val holder: PinnableItemHolder) : DisposableEffectResult {
    override fun dispose() {
        holder.onDisposed()
    }
}
