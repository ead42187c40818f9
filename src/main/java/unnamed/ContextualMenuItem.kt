package unnamed

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** One row of a contextual menu: an optional leading icon and its title. */
@Composable
fun ContextualMenuItem(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    leading: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
) = DropdownMenuItem(
    text = title,
    onClick = onClick,
    modifier = modifier,
    leadingIcon = leading,
    enabled = enabled,
)
