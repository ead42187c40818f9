/*
 * Lists the two selection modes: selecting lines or selecting recipients.
 */
package com.garrotia.line.selection.ui.viewstate

enum class SelectionMode {
    LINE_SELECTION,

    RECIPIENT_SELECTION
}
