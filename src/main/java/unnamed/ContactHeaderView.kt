/*
 * Overrides dispatchDraw and dispatchGetDisplayList with empty bodies, and marks the latter final
 * for subclasses.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas

internal class ContactHeaderView(context: Context) : BaseView(context) {
    override fun dispatchDraw(canvas: Canvas) {
    }

    final override fun dispatchGetDisplayList() {
    }
}
