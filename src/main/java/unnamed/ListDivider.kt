package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The divider drawn between the items of a list: the design system's horizontal divider. */
@Composable
fun ListDivider(modifier: Modifier = Modifier) = HorizontalDivider(modifier)
