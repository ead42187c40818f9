/*
 * Routes handwriting start and delegation acceptance to InputMethodManager's stylus handwriting
 * calls for the wrapped view.
 */
package unnamed

import android.view.View

internal open class StylusHandwritingView(
    view: View
) : CL(view) {
    override fun startHandwriting() = inputMethodManager().startStylusHandwriting(view())

    override fun acceptHandwritingDelegation() = inputMethodManager().acceptStylusHandwritingDelegation(view())
}
