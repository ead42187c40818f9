package unnamed

import androidx.compose.runtime.Composable

/**
 * Delegates weight and align to the wrapped ColumnLayoutScope, so dialog content can use
 * ColumnScope modifiers.
 */
public class DialogScopeImpl(private val scope: ColumnLayoutScope) : ColumnScope, ColumnLayoutScope {

    override fun androidx.compose.ui.c.weight(weight: Float, fill: Boolean): androidx.compose.ui.c {
        return with(scope) {
            this@weight.weight(weight, fill)
        }
    }

    override fun androidx.compose.ui.c.align(alignment: Alignment.Horizontal): androidx.compose.ui.c {
        return with(scope) {
            this@align.align(alignment)
        }
    }

    public companion object {
        @Composable
        public fun ColumnLayoutScope.DialogContent(block: @Composable ColumnScope.() -> kotlin.Unit) {
            block(asDialogScope())
        }

        /**
         * Each call creates a new wrapper around the receiver. Nothing is cached.
         */
        public fun ColumnLayoutScope.asDialogScope(): ColumnScope {
            return DialogScopeImpl(this)
        }
    }
}
