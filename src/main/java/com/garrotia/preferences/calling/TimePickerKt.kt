/*
 * Shows a dialog where the user types a minutes and a seconds value, each up to 59, and hands the
 * pair back through confirmAction. TimePicker wraps TimePickerContent in a Dialog. The content
 * keeps the pending minutes and seconds in its own state. PickerInputs lays out two TimeTextInput
 * fields with a divider icon and labels, and Buttons offers cancel and OK. Each field reports
 * edits upward through a callback. The seconds field's Done key and the OK button both confirm
 * with the latest pending values, while dismissing the dialog or pressing cancel calls
 * cancelAction with no values.
 */
package com.garrotia.preferences.calling

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import unnamed.AlertHost
import unnamed.IconComposable as AppIcon
import unnamed.SimpleTextField as AppTextField
import unnamed.IconTint
import unnamed.AppTheme
import unnamed.IconColors
import androidx.compose.ui.tooling.preview.PreviewLightDark as PreviewDark
import androidx.compose.ui.tooling.preview.Preview as PreviewLight
import unnamed.Text
import unnamed.FilledColors as TextInputColors
import unnamed.TextFieldTheme as TextInputStyle
import unnamed.TimeVisualTransformation
import unnamed.BorderlessButton as borderlessButton
import unnamed.title

/**
 * Plain title line placed at the top of the dialog column.
 */
@Composable
private fun ColumnScope.Title() {
    Text(
        text = stringResource(R.string.title),
        modifier = Modifier
            .testTag("title"),
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.body,
    )
}

/**
 * Dismissing the dialog from outside runs the same cancelAction as the cancel button. The default
 * focusRequester is remembered here and attached only to the minutes field, so a caller that
 * passes its own can move focus to that field.
 */
@Composable
fun TimePicker(
    minutes: Int,
    seconds: Int,
    cancelAction: () -> Unit,
    confirmAction: (Int, Int) -> Unit,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    Dialog(onDismissRequest = cancelAction) {
        TimePickerContent(
            minutes = minutes,
            seconds = seconds,
            cancelAction = cancelAction,
            confirmAction = confirmAction,
            focusRequester = focusRequester,
        )
    }
}

@Composable
private fun TimePickerContent(
    minutes: Int,
    seconds: Int,
    cancelAction: () -> Unit,
    confirmAction: (Int, Int) -> Unit,
    focusRequester: FocusRequester,
) {
    // Pending values start from the arguments. remember has no key, so new minutes or seconds
    // passed on recomposition do not reset them while this content stays composed.
    var newMinutes by remember { mutableIntStateOf(minutes) }
    var newSeconds by remember { mutableIntStateOf(seconds) }

    // testTagsAsResourceId exposes the test tags set below as resource ids for UI automation. The
    // bottom padding uses the small spacing, unlike the other three sides.
    Column(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .background(AppTheme.colors.surface.primary, AppTheme.shapes.medium)
            .padding(
                start = AppTheme.dimens.spacing.large,
                top = AppTheme.dimens.spacing.large,
                end = AppTheme.dimens.spacing.large,
                bottom = AppTheme.dimens.spacing.small,
            ),
    ) {
        Title()

        Spacer(modifier = Modifier.height(AppTheme.dimens.spacing.medium))

        // The original minutes and seconds, not the pending ones, go down as time. The fields use
        // them for their unfocused placeholder and as the value reported when a field is cleared.
        PickerInputs(
            minutes = minutes,
            onMinutesChanged = { newMinutes = it },
            seconds = seconds,
            onSecondsChanged = { newSeconds = it },
            onSubmit = { confirmAction(newMinutes, newSeconds) },
            focusRequester = focusRequester,
        )

        Spacer(modifier = Modifier.height(AppTheme.dimens.spacing.large))

        Buttons(
            onCancel = cancelAction,
            onValidate = { confirmAction(newMinutes, newSeconds) },
        )
    }
}

@PreviewLight
@PreviewDark
@Composable
fun PreviewTimePicker() {
    // Previews the dialog at 13:05 in light and dark themes inside AlertHost. Both callbacks do
    // nothing.
    AlertHost {
        TimePicker(
            minutes = 13,
            seconds = 5,
            cancelAction = {},
            confirmAction = { _, _ -> },
        )
    }
}

@Composable
private fun ColumnScope.PickerInputs(
    minutes: Int,
    onMinutesChanged: (Int) -> Unit,
    seconds: Int,
    onSecondsChanged: (Int) -> Unit,
    onSubmit: () -> Unit,
    focusRequester: FocusRequester,
) {
    val labelTopMargin = AppTheme.dimens.spacing.small

    ConstraintLayout {
        // The inputs and the divider are linked to each other in both directions, forming one
        // horizontal chain across the parent. Each label hangs below its own field.
        val (minutesTextField, secondsTextField, timeDivider, minutesLabelRef, secondsLabelRef) = createRefs()

        // mergeDescendants makes each field, with its inner parts, a single semantics node under
        // its test tag. The minutes field uses Next and carries the focus requester.
        TimeTextInput(
            modifier = Modifier
                .constrainAs(minutesTextField) {
                    start.linkTo(parent.start)
                    end.linkTo(timeDivider.start)
                }
                .testTag("minutesInput")
                .semantics(mergeDescendants = true) {},
            time = minutes,
            onTimeChanged = onMinutesChanged,
            imeAction = ImeAction.Next,
            focusRequester = focusRequester,
        )
        Text(
            modifier = Modifier
                .constrainAs(minutesLabelRef) {
                    start.linkTo(minutesTextField.start)
                    top.linkTo(minutesTextField.bottom, margin = labelTopMargin)
                }
                .testTag("minutesLabel"),
            text = stringResource(R.string.minutes_label),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body,
        )

        AppIcon(
            painter = painterResource(R.drawable.ic_time_divider),
            modifier = Modifier
                .size(32.dp)
                .constrainAs(timeDivider) {
                    // The 32dp divider sits between the two fields and is centred vertically on
                    // the minutes input. Neither input has vertical links of its own.
                    start.linkTo(minutesTextField.end)
                    top.linkTo(minutesTextField.top)
                    end.linkTo(secondsTextField.start)
                    bottom.linkTo(minutesTextField.bottom)
                },
            tint = IconTint(AppTheme.colors.text.primary),
        )

        // Only this field gets Done and onSubmit, so pressing Done on the keyboard here confirms
        // the dialog.
        TimeTextInput(
            modifier = Modifier
                .constrainAs(secondsTextField) {
                    start.linkTo(timeDivider.end)
                    end.linkTo(parent.end)
                }
                .testTag("secondsInput")
                .semantics(mergeDescendants = true) {},
            time = seconds,
            onTimeChanged = onSecondsChanged,
            imeAction = ImeAction.Done,
            onSubmit = { onSubmit() },
        )
        Text(
            modifier = Modifier
                .constrainAs(secondsLabelRef) {
                    start.linkTo(secondsTextField.start)
                    top.linkTo(secondsTextField.bottom, margin = labelTopMargin)
                }
                .testTag("secondsLabel"),
            text = stringResource(R.string.seconds_label),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * Pads to two digits: 5 gives "05", 13 stays "13", and null gives "00". Values with three or more
 * digits are not cut.
 */
private fun Int?.formatTwoDigits(): String = this?.toString()?.padStart(2, '0') ?: "00"

@Composable
private fun TimeTextInput(
    modifier: Modifier,
    time: Int,
    onTimeChanged: (Int) -> Unit,
    imeAction: ImeAction,
    onSubmit: (() -> Unit)? = null,
    focusRequester: FocusRequester? = null,
) {
    // The typed text starts empty and is kept apart from time, so the field shows only the
    // placeholder until the user types.
    var text by remember { mutableStateOf("") }
    var isFocused by remember { mutableStateOf(false) }

    // Focus counts when the field or any child has it. This flag hides the placeholder while the
    // user is editing.
    var finalModifier = Modifier
        .then(modifier)
        .width(96.dp)
        .onFocusChanged { isFocused = it.isFocused || it.hasFocus }

    if (focusRequester != null) {
        finalModifier = finalModifier.focusRequester(focusRequester)
    }

    AppTextField(
        value = text,
        onValueChange = { newValue ->
            newValue.toIntOrNull()?.let {
                // Numbers above 59 match neither branch, so the text keeps its previous value and
                // nothing is reported. Accepted numbers are stored as re-rendered, so typing "07"
                // stores "7".
                if (it <= 59) { // only accept values up to 59
                    text = it.toString()
                    onTimeChanged(it)
                    return@AppTextField
                }
            }

            if (newValue.toIntOrNull() == null) {
                // not a number, e.g. the user cleared the input
                text = ""
                // Clearing reports time, the value the dialog opened with. The pending value in
                // TimePickerContent therefore falls back to that value rather than to zero.
                onTimeChanged(time)
            }
        },
        modifier = finalModifier,
        theme = TextInputStyle.Default.copy(
            colors = TextInputColors(AppTheme.colors),
            dimens = TextInputStyle.Default.dimens.copy(size = 72.dp),
        ),
        textStyle = AppTheme.typography.headline.copy(textAlign = TextAlign.Center),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
            imeAction = imeAction,
        ),
        keyboardActions = KeyboardActions(
            onDone = { onSubmit?.invoke() },
        ),
        singleLine = true,
        // the transformation only applies once something was typed
        visualTransformation = if (text.isNotEmpty()) TimeVisualTransformation() else VisualTransformation.None,
        placeholder = {
            // show the formatted time while the field is not focused
            if (!isFocused) {
                // Shows time padded to two digits, for example 5 as "05", only while the field is
                // unfocused.
                Text(
                    text = time.formatTwoDigits(),
                    modifier = Modifier
                        .fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headline,
                )
            }
        },
    )
}

@Composable
private fun ColumnScope.Buttons(
    onCancel: () -> Unit,
    onValidate: () -> Unit,
) {
    // Both buttons are pushed to the end edge of the column, cancel first, then OK, which confirms
    // the pending values.
    Row(
        modifier = Modifier
            .align(Alignment.End),
    ) {
        borderlessButton(
            onClick = { onCancel() },
        ) {
            Text(
                text = stringResource(R.string.cancel_button),
            )
        }

        borderlessButton(
            onClick = { onValidate() },
        ) {
            Text(
                text = stringResource(R.string.ok_button),
            )
        }
    }
}
