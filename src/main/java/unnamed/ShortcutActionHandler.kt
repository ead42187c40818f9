/*
 * Suspending callbacks for an ended animation and a ready view's nullable inputs.
 */
package unnamed

interface ShortcutActionHandler {

    suspend fun onAnimationEnded()

    suspend fun viewReady(
        mimeType: String?,
        data: String?,
        scheme: String?,
        ssp: String?,
        shortcutName: String?
    )
}
