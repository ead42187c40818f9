/*
 * Supplies an Android View, and a suspending renderRequest whose Nothing return type means it
 * never returns normally.
 */
package unnamed

import android.view.View

interface ComposeViewProvider {
    fun getView(): View
    suspend fun renderRequest(request: RenderRequest): Nothing
}
