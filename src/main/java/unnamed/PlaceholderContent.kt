/*
 * Pairs a Placeholder with a composable that renders content from a String.
 */
package unnamed

import androidx.compose.runtime.Composable

class PlaceholderContent(
    val placeholder: Placeholder,
    val children: @Composable (String) -> Unit
)
