package com.garrotia.line.selection.ui.viewstate

import unnamed.Capabilities
import com.garrotia.entity.reference.LineId

/**
 * A line of the line picker: its name, number and flag (a drawable id), whether it can reach the
 * recipient, and what it can send.
 */
data class LineViewState(
    val id: LineId,
    val name: String,
    val formattedPhoneNumber: String,
    val countryFlag: Int,
    val isSelectable: Boolean,
    val capabilities: Capabilities,
)
