/*
 * Helpers that create, configure and show AlertDialog instances. Every builder goes through
 * showDialog, which creates the dialog, runs a configuration lambda on it and only then calls
 * show, so all setters apply before display. The action function wraps a callback so the dialog
 * dismisses itself afterwards unless auto-dismiss is off, and the button factories all delegate to
 * it. Dialogs with one action use ACKNOWLEDGE and those with two use MULTIPLE_ACTIONS.
 */
package com.garrotia.design.extensions

import android.content.Context
import com.garrotia.design.modal.AlertDialog
import unnamed.ColorRes

/**
 * A receiver lambda applied to the dialog before it is shown.
 */
typealias ModalConfig = AlertDialog.() -> Unit

/**
 * The callback runs first and dismissal follows on the dialog passed to the Action's lambda, so
 * the callback still sees an open dialog.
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
    // copy gives a new Action with the danger text colour, leaving the caller's primaryAction
    // object unchanged; additionalConfig runs last, so it can override any of these settings.
    setPrimaryAction(primaryAction.copy(color = ColorRes.dangerButtonText))
    setSecondaryAction(secondaryAction)
    additionalConfig?.let { it(this) }
}

fun Context.acknowledge(
    title: String,
    action: AlertDialog.Action,
    caption: String? = null,
    additionalConfig: (AlertDialog.() -> Unit)? = null
): AlertDialog = showDialog(this) {
    // Set before additionalConfig, so only that config can make this dialog cancelable again.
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
        show()
    }
}

/** An action that closes the dialog after running onClick. */
fun dialogButton(text: String, onClick: () -> Unit = {}): AlertDialog.Action = action(text, callback = onClick)

/**
 * Like dialogButton, this and the next three factories are action with auto-dismiss on and the
 * given callback.
 */
fun alertButton(text: String, action: () -> Unit = {}): AlertDialog.Action = action(text, callback = action)

fun createPositiveButton(text: String, onClick: () -> Unit = {}): AlertDialog.Action = action(text, callback = onClick)

fun alertDialog(text: String, onClickAction: () -> Unit = {}): AlertDialog.Action = action(text, callback = onClickAction)

fun String.positiveButton(onClick: () -> Unit = {}): AlertDialog.Action = action(this, callback = onClick)

/** With a secondary button the dialog offers both actions; without, it only acknowledges. */
fun Context.showAlertDialog(
    title: String,
    buttonPrimary: AlertDialog.Action,
    buttonSecondary: AlertDialog.Action? = null,
    cancelable: Boolean = true,
): AlertDialog = showDialog(this) {
    setCancelable(cancelable)
    showTitle(title)
    // Example: passing only buttonPrimary gives ACKNOWLEDGE and no secondary action is set.
    setDialogType(if (buttonSecondary != null) AlertDialog.DialogType.MULTIPLE_ACTIONS else AlertDialog.DialogType.ACKNOWLEDGE)
    setPrimaryAction(buttonPrimary)
    buttonSecondary?.let { setSecondaryAction(it) }
}

fun Context.showAlertDialog(
    title: String,
    caption: String?,
    positiveButton: AlertDialog.Action,
): AlertDialog = showDialog(this) {
    // Cancelability is not set here, so it stays at the AlertDialog default.
    showTitle(title)
    if (caption != null) {
        showCaption(caption)
    }
    setDialogType(AlertDialog.DialogType.ACKNOWLEDGE)
    setPrimaryAction(positiveButton)
}

fun Context.showAlertDialog(
    title: String,
    positiveAlertDialog: AlertDialog.Action,
    negativeAlertDialog: AlertDialog.Action,
    message: String,
): AlertDialog = showDialog(this) {
    showTitle(title)
    // Unlike the other overloads, the caption is required and always shown.
    showCaption(message)
    setDialogType(AlertDialog.DialogType.MULTIPLE_ACTIONS)
    setPrimaryAction(positiveAlertDialog)
    setSecondaryAction(negativeAlertDialog)
}
