/*
 * Declares a single dispose call for releasing whatever an implementer holds.
 */
package unnamed

interface Disposable {
    fun dispose()
}
