package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The spinner a button shows while its action runs. */
@Composable
fun Indicator(modifier: Modifier = Modifier, size: Dp = 24.dp) = LoadingIndicator(modifier = modifier, size = size)
