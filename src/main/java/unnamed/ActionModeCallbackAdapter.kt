/*
 * Adapts the platform's floating action mode callback to a TextActionModeCallback, forwarding the
 * create, prepare, click and destroy calls unchanged and returning the delegate's results.
 */
package unnamed

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

/**
 * A pass-through wrapper from [ActionMode.Callback2] to [TextActionModeCallback].
 */
internal class ActionModeCallbackAdapter(val callback: TextActionModeCallback) :
    ActionMode.Callback2() {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return callback.onActionItemClicked(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return callback.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        return callback.onDestroyActionMode(mode)
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        // The delegate gives a float rectangle, and Math.round rounds each edge to the nearest
        // integer, so a left edge of 10.5 becomes 11 in outRect. A null outRect throws
        // NullPointerException.
        val placement = callback.getContentRect(mode, view)
        outRect!!.set(
            Math.round(placement.left),
            Math.round(placement.top),
            Math.round(placement.right),
            Math.round(placement.bottom)
        )
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return callback.onPrepareActionMode(mode, menu)
    }
}
