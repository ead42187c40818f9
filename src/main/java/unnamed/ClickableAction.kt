package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Makes the element a click target that runs [onClick]. */
fun Modifier.clickableAction(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
