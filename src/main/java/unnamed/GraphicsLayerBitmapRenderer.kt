/*
 * Draws a Compose GraphicsLayer into a new ARGB_8888 bitmap of the layer's size, through an
 * Android Canvas wrapping that bitmap; a zero-sized layer makes createBitmap throw.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.layer.GraphicsLayer

internal object GraphicsLayerBitmapRenderer : LayerBitmapCapturer {
    override suspend fun toBitmap(graphicsLayer: GraphicsLayer): Bitmap {
        val size = graphicsLayer.size
        val bitmap = Bitmap.createBitmap(
            size.width,
            size.height,
            Bitmap.Config.ARGB_8888
        )
        graphicsLayer.draw(ComposeCanvasFactory.fromCanvas(Canvas(bitmap)), null)
        return bitmap
    }

}
