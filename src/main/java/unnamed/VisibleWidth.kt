package unnamed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.Dimension

/** A slot's width in a constraint layout: its content's width when shown, none when hidden. */
fun visibleWidth(isVisible: Boolean): Dimension = if (isVisible) Dimension.wrapContent else Dimension.value(0.dp)
