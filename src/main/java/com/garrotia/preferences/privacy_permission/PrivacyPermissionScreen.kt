/*
 * Draws a privacy permissions card and a confirmation dialog with Compose. Permissions shows a
 * title, a divider and a lazy list with one switch row per visible PermissionItemModel, with
 * dividers between rows. Each row is a PermissionItem, whose switch sends a click either to a
 * toggle callback or, for a checked permission that cannot be disabled, to onDisabledClicked.
 * PermissionDialog keeps its own visibility flag and hides itself after either button. Test tags
 * come from Permission.testTag and the constants at the end.
 */
package com.garrotia.preferences.privacy_permission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.garrotia.design.compose.atom.Switch
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.atom.divider
import com.garrotia.design.compose.extended.dialog.DialogAction
import com.garrotia.design.compose.extended.dialog.dialogActionLabel
import com.garrotia.design.compose.molecule.dialog.Dialog
import com.garrotia.design.compose.molecule.dialog.dialogText
import com.garrotia.design.compose.molecule.dialog.dialogTitle
import com.garrotia.design.compose.theme.TractorTheme
import com.garrotia.domain.usecase.permissions.Permission

import unnamed.AppTheme
import unnamed.DividerStyle
import unnamed.PermissionItemModel
import unnamed.StringRes

@Composable
internal fun PermissionDialog(
    onAction: () -> Unit,
    onDismiss: () -> Unit
) {
    // The flag starts true and is remembered with onAction as its key. Passing a different
    // onAction instance creates a new flag, so the dialog shows again. Once hidden, it composes
    // nothing until that happens or the composable leaves and re-enters composition.
    val (isVisible, setVisible) = remember(onAction) { mutableStateOf(true) }

    if (isVisible) {
        // Both buttons hide the dialog and then call onDismiss. Only validate calls onAction, and
        // it does so before hiding, so the caller's action runs while the dialog is still marked
        // visible.
        Dialog(
            title = stringResource(StringRes.permission_dialog_title).dialogTitle,
            text = stringResource(
                StringRes.permission_dialog_message,
                stringResource(StringRes.permission_dialog_message_arg)
            ).dialogText,
            actions = DialogAction(
                close = {
                    setVisible(false)
                    onDismiss()
                },
                validate = {
                    onAction()
                    setVisible(false)
                    onDismiss()
                },
                validateLabel = stringResource(StringRes.permission_dialog_validate).dialogActionLabel,
                closeLabel = stringResource(StringRes.permission_dialog_close).dialogActionLabel
            )
        )
    }
}

@Composable
internal fun PermissionItem(
    title: String,
    description: String,
    checked: Boolean,
    onChecked: (Boolean) -> Unit,
    enabled: Boolean,
    testTag: String,
    onDisabledClicked: () -> Unit
) {
    // The text column takes weight 1f, so it fills the width left over once the switch box is
    // measured, and the switch stays at the end of the row.
    Row(Modifier.fillMaxWidth()) {
        Column(
            Modifier
                .weight(1f)
                .padding(start = AppTheme.spacing.s)
        ) {
            Text(
                modifier = Modifier
                    .padding(top = AppTheme.spacing.xs),
                text = title,
                style = AppTheme.typography.bodyLarge
            )
            Text(
                modifier = Modifier
                    .padding(top = AppTheme.spacing.xxs, bottom = AppTheme.spacing.xs),
                text = description,
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.textSecondary
            )
        }
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = AppTheme.spacing.s)
        ) {
            // The row holds no state of its own. The switch moves only when the caller recomposes
            // it with a new checked value. The enabled flag is not given to Switch; it only
            // decides which callback gets the click.
            Switch(
                checked = checked,
                onCheckedChange = {
                    if (enabled) {
                        // The requested new value is passed on, but Permissions ignores it and
                        // forwards only the model, so the caller must derive the new state from
                        // the model.
                        onChecked(it)
                    } else {
                        onDisabledClicked()
                    }
                },
                modifier = Modifier.testTag(testTag)
            )
        }
    }
}

@Composable
internal fun Permissions(
    permissions: List<PermissionItemModel>,
    onPermissionToggled: (PermissionItemModel) -> Unit,
    onDisabledClicked: (PermissionItemModel) -> Unit
) {
    // wrapContentSize comes before padding and background. The card sizes to its content, is
    // placed at the top centre of the available space, and the surface colour is drawn inside the
    // padding.
    Column(
        modifier = Modifier
            .wrapContentSize(Alignment.TopCenter)
            .padding(AppTheme.spacing.s)
            .background(
                color = AppTheme.colors.surface,
                shape = RoundedCornerShape(AppTheme.shapes.medium)
            )
    ) {
        Text(
            modifier = Modifier
                .padding(
                    start = AppTheme.spacing.s,
                    top = AppTheme.spacing.s,
                    bottom = AppTheme.spacing.s
                )
                .testTag(PRIVACY_PERMISSION_TITLE_TAG),
            text = stringResource(StringRes.permissions_title),
            style = AppTheme.typography.titleMedium
        )
        // Same colour and 1.dp thickness as the dividers between rows, so the title is separated
        // from the first row the same way rows are from each other.
        divider(DividerStyle(AppTheme.colors.line, 1.dp))
        LazyColumn {
            // Hidden items keep their index in the list but emit nothing, so indices here are
            // positions in the full list, not among the rows shown.
            itemsIndexed(permissions) { index, permissionItem ->
                if (permissionItem.isVisible) {
                    PermissionItem(
                        title = permissionItem.text.title,
                        description = permissionItem.text.description,
                        checked = permissionItem.checked,
                        onChecked = {
                            onPermissionToggled(permissionItem)
                        },
                        // A checked permission that cannot be disabled routes the click to onDisabledClicked
                        enabled = !permissionItem.checked || permissionItem.canBeDisabled,
                        testTag = permissionItem.permission.testTag(),
                        onDisabledClicked = {
                            onDisabledClicked(permissionItem)
                        }
                    )
                    // The check is against the last visible item in the full list.
                    if (index < permissions.indexOfLast { it.isVisible }) {
                        // Example: for [A visible, B visible, C hidden], indexOfLast gives 1. A at
                        // index 0 gets a divider and B gets none, even though C follows it. The
                        // scan of the whole list is repeated for each visible row.
                        divider(DividerStyle(AppTheme.colors.line, 1.dp))
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun PrivacyPermissionPreview() {
    TractorTheme {
    }
}

/**
 * Maps each listed Permission to its switch tag. Any other value falls to the else branch and gets
 * no distinct tag.
 */
private fun Permission.testTag() = when (this) {
    Permission.MICRO -> TOGGLE_PERMISSION_MICROPHONE_TAG
    Permission.CONTACTS_SYNC -> TOGGLE_PERMISSION_CONTACTS_TAG
    Permission.PHONE -> TOGGLE_PERMISSION_PHONE_TAG
    Permission.CONCURRENT_CALL -> TOGGLE_PERMISSION_CONCURRENT_CALL_TAG
    Permission.BLUETOOTH -> TOGGLE_PERMISSION_BLUETOOTH_TAG
    Permission.FULL_SCREEN -> TOGGLE_PERMISSION_FULL_SCREEN_TAG
    else -> ""
}

/**
 * These strings are the tags UI tests match nodes by, so renaming one changes what those tests
 * must look up.
 */
internal const val PRIVACY_PERMISSION_TITLE_TAG = "permissionsTitle"
internal const val TOGGLE_PERMISSION_MICROPHONE_TAG = "togglePermissionMicrophone"
internal const val TOGGLE_PERMISSION_CONTACTS_TAG = "togglePermissionContacts"
internal const val TOGGLE_PERMISSION_PHONE_TAG = "togglePermissionPhone"
internal const val TOGGLE_PERMISSION_CONCURRENT_CALL_TAG = "togglePermissionConcurrentCall"
internal const val TOGGLE_PERMISSION_BLUETOOTH_TAG = "togglePermissionBluetooth"
internal const val TOGGLE_PERMISSION_FULL_SCREEN_TAG = "togglePermissionFullScreenIntent"
