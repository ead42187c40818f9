package unnamed

import androidx.compose.ui.unit.Dp

/** A text field's measure (Dimension.Unspecified: the field's own default). */
typealias Dimension = Dp
