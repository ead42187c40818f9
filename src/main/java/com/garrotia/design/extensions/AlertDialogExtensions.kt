package com.garrotia.design.extensions

import android.content.Context
import com.garrotia.design.modal.AlertDialog
import unnamed.ColorRes

typealias ModalConfig = AlertDialog.() -> Unit

/**
 * The callback runs before dismiss(); with isAutoDismiss false the dialog stays open and the
 * caller must dismiss it.
 */
fun action(text: String, isAutoDismiss: Boolean = true, callback: () -> Unit = {}): AlertDialog.Action =
    AlertDialog.Action(text) {
        callback()
        if (isAutoDismiss) {
            it.dismiss()
        }
    }

fun Context.danger(
    title: String,
    primaryAction: AlertDialog.Action,
    secondaryAction: AlertDialog.Action,
    caption: String? = null,
    isCancelable: Boolean = true,
    additionalConfig: ModalConfig? = null
): AlertDialog = showDialog(this) {
    setCancelable(isCancelable)
    showTitle(title)
    if (caption != null) {
        showCaption(caption)
    }
    setDialogType(AlertDialog.DialogType.MULTIPLE_ACTIONS)
    // Only the primary action is recolored; the secondary keeps its own color.
    setPrimaryAction(primaryAction.copy(color = ColorRes.dangerButtonText))
    setSecondaryAction(secondaryAction)
    // Applied last so it can override any setting above.
    additionalConfig?.let { it(this) }
}

fun Context.acknowledge(
    title: String,
    action: AlertDialog.Action,
    caption: String? = null,
    additionalConfig: (AlertDialog.() -> Unit)? = null
): AlertDialog = showDialog(this) {
    // Never cancelable, so the action is the only way to close it.
    setCancelable(false)
    showTitle(title)
    if (caption != null) {
        showCaption(caption)
    }
    setDialogType(AlertDialog.DialogType.ACKNOWLEDGE)
    setPrimaryAction(action)
    additionalConfig?.let { it(this) }
}

fun showDialog(context: Context, builder: ModalConfig): AlertDialog {
    return AlertDialog(context).apply {
        builder(this)
        // Configuration is applied before show(), so the dialog appears fully set up.
        show()
    }
}
