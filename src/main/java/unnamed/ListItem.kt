package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The design system's list item (com.garrotia.design.compose.molecule.listitem.ListItem).
 */
@Composable
fun ListItem(
    headlineContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    leadingContent: @Composable RowScope.() -> Unit = {},
    trailingContent: @Composable RowScope.() -> Unit = {},
    supportingContent: @Composable ColumnScope.() -> Unit = {},
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
) = com.garrotia.design.compose.molecule.listitem.ListItem(
    headlineContent, modifier, leadingContent, trailingContent, supportingContent, onClick, enabled
)
