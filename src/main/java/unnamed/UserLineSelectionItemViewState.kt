/*
 * Immutable state of one selectable line entry: its line, selection and default status, messaging
 * capabilities, name, and copy and share actions.
 */
package unnamed

import com.garrotia.entity.Line

data class UserLineSelectionItemViewState(
    val line: Line,
    val flag: Int,
    val isSelected: Boolean,
    val isDefaultLine: Boolean,
    val isSmsCapable: Boolean,
    val isMmsCapable: Boolean,
    val isWhatsAppCapable: Boolean,
    val lineName: String,
    val copyAction: ContextualAction2,
    val shareAction: ContextualAction2,
)
