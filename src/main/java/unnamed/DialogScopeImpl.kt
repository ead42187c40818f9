/*
 * Presents a ColumnLayoutScope as a ColumnScope. Every ColumnScope member is delegated to the
 * wrapped scope, and weight and align are also forwarded to it explicitly.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

public class DialogScopeImpl(private val scope: ColumnLayoutScope) : ColumnScope by scope {

    override fun Modifier.weight(weight: Float, fill: Boolean): Modifier {
        // with(scope) makes the wrapped scope the dispatch receiver, so its own weight is applied
        // rather than this override calling itself.
        return with(scope) {
            this@weight.weight(weight, fill)
        }
    }

    override fun Modifier.align(alignment: Alignment.Horizontal): Modifier {
        return with(scope) {
            this@align.align(alignment)
        }
    }

    public companion object {
        /**
         * Wraps the receiver in a new DialogScopeImpl on every call, then runs block with that
         * scope as its receiver.
         */
        @Composable
        public fun ColumnLayoutScope.DialogContent(block: @Composable ColumnScope.() -> kotlin.Unit) {
            block(asDialogScope())
        }

        public fun ColumnLayoutScope.asDialogScope(): ColumnScope {
            return DialogScopeImpl(this)
        }
    }
}
