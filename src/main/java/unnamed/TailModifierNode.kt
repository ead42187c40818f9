package unnamed

import androidx.compose.ui.c

/**
 * Node placed at the end of a modifier chain; [attached] tracks whether it is currently attached.
 */
class TailModifierNode : c.c() {

    /**
     * The setter is private, so only the two overrides below change it.
     */
    var attached: Boolean = false
        private set

    init {
        W2(0)
    }

    override fun Q2() {
        attached = true
    }

    override fun R2() {
        attached = false
    }

    override fun toString(): String = "<tail>"
}
