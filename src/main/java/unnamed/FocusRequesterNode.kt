/*
 * Keeps a FocusRequester linked to this modifier node: Q2 registers the node through b after the
 * superclass call, and R2 calls s before it.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

class FocusRequesterNode(
    var focusRequester: FocusRequester
) : Modifier.Node(), FocusRequestable {

    override fun Q2() {
        super.Q2()
        focusRequester.e().b(this)
    }

    override fun R2() {
        focusRequester.e().s(this)
        super.R2()
    }
}
