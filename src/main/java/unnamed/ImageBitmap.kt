/*
 * Sealed bitmap contract exposing pixel size, density and explicit release.
 */
package unnamed

sealed interface ImageBitmap {
    val width: Int

    val height: Int

    val density: Int

    fun release()

    companion object
}
