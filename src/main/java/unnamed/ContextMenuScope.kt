/*
 * Collects context menu entries as composable lambdas in a state list, then draws them in
 * insertion order through Content, handing each the same colors. Each entry is stored unevaluated,
 * so item only records its arguments and addDivider only appends a row entry. clear empties the
 * list so the scope can be refilled.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ContextMenuScope {
    val items = stateListOf<@Composable (ContextMenuColors) -> Unit>()

    @Composable
    fun Content(colors: ContextMenuColors) {
        items.forEach { it(colors) }
    }

    fun clear() = items.clear()

    fun item(
        label: @Composable () -> String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        leadingIcon: (@Composable (ColorUtils) -> Unit)? = null,
        onClick: () -> Unit,
    ) {
        items.add {
            ContextMenuItem(
                label =
                    label().also {
                        // This check runs when the entry is composed, not when item is called,
                        // because label is itself composable; a blank label therefore throws only
                        // once the menu is drawn.
                        if (it.isBlank()) throwIllegalState("Label must not be blank")
                    },
                enabled = enabled,
                context = it,
                modifier = modifier,
                leadingIcon = leadingIcon,
                onClick = onClick,
            )
        }
    }

    fun addDivider() {
        items.add { row(it) }
    }
}
