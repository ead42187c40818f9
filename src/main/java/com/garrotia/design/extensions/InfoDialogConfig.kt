/*
 * Holds the settings for a one-button informational dialog and applies them when invoked, so it
 * fits anywhere a (AlertDialog) -> Unit such as ModalConfig is expected.
 */
package com.garrotia.design.extensions

import com.garrotia.design.modal.AlertDialog

private class InfoDialogConfig(
    private val title: String,
    private val caption: String?,
    private val actionText: String,
    private val additionalConfig: ModalConfig?
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        with(dialog) {
            setCancelable(true)
            showTitle(title)
            if (caption != null) {
                showCaption(caption)
            }
            setDialogType(AlertDialog.DialogType.ACKNOWLEDGE)
            // No callback is given, so this button only dismisses the dialog.
            setPrimaryAction(action(actionText))
            additionalConfig?.let { it(this) }
        }
    }
}
