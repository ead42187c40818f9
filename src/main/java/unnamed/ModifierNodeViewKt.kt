/*
 * Returns the View that owns this node's layout node, calling checkPrecondition first when the
 * node is not attached.
 */
package unnamed

import android.view.View

val IndicationInstance.view: View
    get() {
        if (!this.node.isAttached) {
            checkPrecondition("Cannot get View because the Modifier node is not currently attached.")
        }
        return ModifierNodeUtils.requireLayoutNode(this).requireOwner() as View
    }
