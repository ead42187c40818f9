/*
 * Supplies Shader.TileMode.DECAL, which leaves areas outside the source transparent.
 */
package unnamed

import android.graphics.Shader

object DecalTileModeProvider {
    fun getDecalTileMode(): Shader.TileMode = Shader.TileMode.DECAL
}
