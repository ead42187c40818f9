/*
 * Shared small spacing constant of two density-independent pixels for Compose layouts.
 */
package unnamed

import androidx.compose.ui.unit.dp

val smallSpacing = 2.dp
