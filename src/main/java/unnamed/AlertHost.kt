/*
 * Exposes the design system's alert host in this package, with alerts aligned to the bottom centre
 * unless another alignment is passed.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * The design system's alert host (com.garrotia.design.compose.scaffold.alert.AlertHost).
 */
typealias AlertHost = com.garrotia.design.compose.scaffold.alert.AlertHost

@Composable
fun AlertHost(alignment: Alignment = Alignment.BottomCenter, content: @Composable () -> Unit) =
    com.garrotia.design.compose.scaffold.alert.AlertHost(alignment = alignment, content = content)
