package com.garrotia.design.modal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import unnamed.AlertDialogBinding
import unnamed.ColorRes

/**
 * An alert dialog. Customize it to adapt the text, the number of buttons, their onclick action
 * and text colors. Default colors are provided by the ds. If you want to customize coloring,
 * bind your ui to the ds colors with [Action.color]
 *
 *      ┌────────────────────────────┐
 *      │           Title            │ // title
 *      │          Caption           │ // caption
 *      │   ┌──────┐      ┌──────┐   │
 *      │   │ A1   │      │ A2   │   │ // actions
 *      │   └──────┘      └──────┘   │
 *      └────────────────────────────┘
 *
 */
class AlertDialog(context: Context) : AppCompatAlertDialog(context) {

    private val binding = AlertDialogBinding.inflate(LayoutInflater.from(context))

    enum class DialogType {
        ACKNOWLEDGE, MULTIPLE_ACTIONS
    }

    data class Action constructor(
        val text: String,

        /**
         * Color resource of the button text, for example one of the ds colors in [ColorRes].
         * Only applied to the primary action. If null, the default color is kept.
         */
        @androidx.annotation.ColorRes val color: Int? = null,

        /**
         * Click handler that will be invoked with the clicked dialog as a parameter
         */
        val callback: ((dialog: AppCompatAlertDialog) -> Unit)? = null,
    )

    init {
        /**
         * create() runs now so the default alert layout is installed before binding.root replaces
         * it; otherwise show() would create it later over this content.
         */
        create()
        setContentView(binding.root)

        window?.setBackgroundDrawableResource(ColorRes.dialogBackground)

        /**
         * Default text colors; setPrimaryAction overrides the primary one only when its action has
         * a color.
         */
        binding.secondaryButton.setButtonTextColor(ColorRes.secondaryButtonText)
        binding.primaryButton.setButtonTextColor(ColorRes.primaryButtonText)

        /**
         * The title stays hidden until showTitle is called.
         */
        binding.dialogTitle.visibility = View.GONE
    }

    // region click listeners
    private fun AlertDialog.onPrimaryClick(action: Action, view: View) {
        // The click only runs the callback; nothing here dismisses the dialog.
        action.callback?.invoke(this)
    }

    private fun AlertDialog.onSecondaryClick(action: Action, view: View) {
        action.callback?.invoke(this)
    }
    // endregion

    // region functional bindings
    fun showTitle(title: String) {
        binding.dialogTitle.text = title
        binding.dialogTitle.visibility = View.VISIBLE
    }

    fun showCaption(caption: String) {
        binding.dialogCaption.text = caption
        binding.dialogCaption.visibility = View.VISIBLE
    }

    fun setDialogType(dialogType: DialogType) {
        when (dialogType) {
            // setSecondaryAction alone does not show the secondary button; only this type does.
            DialogType.MULTIPLE_ACTIONS -> binding.secondaryButton.visibility = View.VISIBLE
            DialogType.ACKNOWLEDGE -> binding.secondaryButton.visibility = View.GONE
        }
    }

    fun setPrimaryAction(action: Action) {
        binding.primaryButton.label = action.text
        // Calling again replaces the label and listener, so the last action set wins.
        binding.primaryButton.setOnClickListener { v -> onPrimaryClick(action, v) }

        action.color?.let { binding.primaryButton.setButtonTextColor(it) }
    }

    fun setSecondaryAction(action: Action) {
        binding.secondaryButton.label = action.text
        binding.secondaryButton.setOnClickListener { v -> onSecondaryClick(action, v) }
    }
    //endregion
}
