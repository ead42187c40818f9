package unnamed

import androidx.compose.foundation.layout.RowScope

/** The scope of a list item's leading and trailing slots: they are laid out in the item's row. */
typealias ListItemScope = RowScope
