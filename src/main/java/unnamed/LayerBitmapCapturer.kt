/*
 * Suspending single-method interface that renders a Compose GraphicsLayer into an Android Bitmap.
 */
package unnamed

import android.graphics.Bitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer

internal fun interface LayerBitmapCapturer {
    suspend fun toBitmap(graphicsLayer: GraphicsLayer): Bitmap
}
