/*
 * Holds the settings for a two-action request dialog and applies them when invoked with an
 * AlertDialog, matching the ModalConfig function type so it can be passed as one.
 */
package com.garrotia.design.extensions

import com.garrotia.design.modal.AlertDialog

private class RequestDialogConfig(
    private val title: String,
    private val caption: String?,
    private val primaryAction: AlertDialog.Action,
    private val secondaryAction: AlertDialog.Action,
    private val additionalConfig: ModalConfig?
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        with(dialog) {
            // Not cancelable, so the user must pick an action unless additionalConfig, which runs
            // last and overrides earlier settings, changes this.
            setCancelable(false)
            showTitle(title)
            if (caption != null) {
                showCaption(caption)
            }
            setDialogType(AlertDialog.DialogType.MULTIPLE_ACTIONS)
            setPrimaryAction(primaryAction)
            setSecondaryAction(secondaryAction)
            additionalConfig?.let { it(this) }
        }
    }
}
