/*
 * Compose UI for a privacy permission screen: a card that lists permission rows with switches, and
 * a dialog with two actions. Rows come in through showPermissions, are turned into UI models, and
 * are drawn by Permissions and PermissionItem. Each switch event goes back up as the model of its
 * row, and showPermissions maps it back to the caller's item through that item's permission. The
 * dialog keeps its own visibility flag, so it hides itself after either action without the caller
 * removing it. The preview draws the list through PrivacyPermissionWidget, which can add a notice
 * line above the card.
 */
package com.garrotia.preferences.privacy.permission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.garrotia.design.compose.extended.dialog.text as dialogAction
import com.garrotia.design.compose.extended.dialog.positive as dialogActions
import com.garrotia.domain.usecase.permissions.Permission
import unnamed.AppTheme
import unnamed.AppTheme as AppThemeProvider
import unnamed.Dialog as ContentDialog
import unnamed.PermissionUiModel
import unnamed.PermissionItem
import unnamed.toUiModel
import unnamed.R
import unnamed.Divider as SectionDivider
import com.garrotia.design.compose.foundation.switches.Switch as SwitchView
import androidx.compose.material.SwitchDefaults
import unnamed.Text
import unnamed.description as dialogText
import unnamed.title as dialogTitle
import com.garrotia.design.compose.extended.tag.input.label

@Composable
private fun PermissionDialog(onAction: () -> Unit, onDismiss: () -> Unit) {
    // Visibility is reset whenever a new action is supplied
    var isVisible by remember(onAction) { mutableStateOf(true) }

    if (isVisible) {
        val title = dialogTitle(stringResource(R.string.permission_dialog_title))
        val text = dialogText(
            stringResource(
                R.string.permission_dialog_message,
                stringResource(R.string.permission_dialog_message_arg)
            )
        )
        val dismissAction = dialogAction(stringResource(R.string.permission_dialog_dismiss))
        val confirmAction = dialogAction(stringResource(R.string.permission_dialog_confirm))
        ContentDialog(
            title = title,
            description = text,
            action = dialogActions(
                {
                    isVisible = false
                    onDismiss()
                },
                {
                    // This callback runs onAction first and then takes the same steps as the other
                    // one, so the caller's onDismiss runs after either action.
                    onAction()
                    isVisible = false
                    onDismiss()
                },
                dismissAction,
                confirmAction
            )
        )
    }
}

@Composable
private fun PermissionItem(
    title: String,
    description: String,
    checked: Boolean,
    onChecked: (Boolean) -> Unit,
    enabled: Boolean,
    testTag: String,
    onDisabledClicked: () -> Unit
) {
    // Text takes the remaining width through weight(1f), and the switch sits at the end, centred
    // vertically.
    Row(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = AppTheme.dimensions.spacing.medium)
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(top = AppTheme.dimensions.spacing.small),
                style = AppTheme.typography.bodyStrong
            )
            Text(
                text = description,
                modifier = Modifier.padding(
                    top = AppTheme.dimensions.spacing.extraSmall,
                    bottom = AppTheme.dimensions.spacing.small
                ),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.bodySmall
            )
        }
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = AppTheme.dimensions.spacing.medium)
        ) {
            SwitchView(
                checked = checked,
                onCheckedChange = {
                    if (enabled) {
                        onChecked(it)
                    } else {
                        // On a disabled row the tap is reported here, and the new value is
                        // dropped.
                        onDisabledClicked()
                    }
                },
                modifier = Modifier.testTag(testTag),
                colors = SwitchDefaults.colors()
            )
        }
    }
}

@Composable
private fun Permissions(
    permissions: List<PermissionUiModel>,
    onPermissionToggled: (PermissionUiModel) -> Unit,
    onDisabledClicked: (PermissionUiModel) -> Unit
) {
    Column(
        modifier = Modifier
            .wrapContentWidth(Alignment.CenterHorizontally)
            .padding(AppTheme.dimensions.spacing.medium)
            .background(
                AppTheme.colors.surface.primary,
                RoundedCornerShape(AppTheme.dimensions.radius.medium)
            )
    ) {
        Text(
            text = stringResource(R.string.permissions_title),
            modifier = Modifier
                .padding(
                    start = AppTheme.dimensions.spacing.medium,
                    top = AppTheme.dimensions.spacing.medium,
                    bottom = AppTheme.dimensions.spacing.medium
                )
                .testTag("permissionsTitle"),
            style = AppTheme.typography.heading
        )
        SectionDivider()
        LazyColumn {
            // The list is not filtered first, so hidden rows keep their index but draw nothing.
            itemsIndexed(permissions) { index, permissionItem ->
                if (permissionItem.isVisible()) {
                    PermissionItem(
                        title = permissionItem.label.title,
                        description = permissionItem.label.description,
                        checked = permissionItem.isStatusOn,
                        onChecked = { onPermissionToggled(permissionItem) },
                        enabled = !permissionItem.isStatusOn || permissionItem.hasPermissionDependencyRequirement,
                        testTag = permissionItem.permission.toggleTagForPermission(),
                        onDisabledClicked = { onDisabledClicked(permissionItem) }
                    )

                    // The divider check is against the last visible item in the full list.
                    if (index < permissions.indexOfLast { it.isVisible() }) {
                        SectionDivider()
                    }
                }
            }
        }
    }
}

@Composable
@Preview
private fun PrivacyPermissionPreview() {
    // Both preview rows are on, so they show the two switch states: disabled and enabled.
    AppThemeProvider {
        PrivacyPermissionWidget(
            modifier = Modifier,
            permissions = listOf(
                PermissionUiModel(
                    permission = Permission.MICRO,
                    isGranted = true,
                    isStatusOn = true,
                    hasDependency = false,
                    dependentPermissions = emptySet(),
                    hasPermissionDependencyRequirement = false,
                    showExplanation = false
                ),
                PermissionUiModel(
                    permission = Permission.BLUETOOTH,
                    isGranted = false,
                    isStatusOn = true,
                    hasDependency = false,
                    dependentPermissions = emptySet(),
                    hasPermissionDependencyRequirement = true,
                    showExplanation = false
                )
            ),
            showRequiredPermissionOff = false,
            onPermissionToggled = {},
            onDisabledClicked = {}
        )
    }
}

private fun Permission.toggleTagForPermission(): String {
    // Any permission not listed falls to the else branch, so all of those rows share one test tag.
    return when (this) {
        Permission.MICRO -> "togglePermissionMicrophone"
        Permission.CONTACTS_SYNC -> "togglePermissionContacts"
        Permission.PHONE -> "togglePermissionPhone"
        Permission.CONCURRENT_CALL -> "togglePermissionConcurrentCall"
        Permission.BLUETOOTH -> "togglePermissionBluetooth"
        Permission.FULL_SCREEN -> "togglePermissionFullScreenIntent"
        else -> ""
    }
}

/**
 * The screen's list over the view model's rows: a toggle or a tap on a disabled toggle reports the
 * row it came from.
 */
@Composable
internal fun showPermissions(
    items: List<PermissionItem>,
    onPermissionToggled: (PermissionItem) -> Unit,
    onPermissionRejected: (PermissionItem) -> Unit,
) {
    // If two items share a permission, the later one wins, so callbacks for either row report that
    // later item.
    val itemsByPermission = items.associateBy { it.permission }
    Permissions(
        permissions = items.map { it.toUiModel() },
        onPermissionToggled = { onPermissionToggled(itemsByPermission.getValue(it.permission)) },
        onDisabledClicked = { onPermissionRejected(itemsByPermission.getValue(it.permission)) },
    )
}

/** The dialog that leads to the settings; the negative action only closes it. */
@Composable
internal fun showPermissionDialog(onPositiveCtaClicked: () -> Unit, onNegativeCtaClicked: () -> Unit) {
    // The dialog calls its dismiss callback after the positive action as well, so
    // onNegativeCtaClicked also runs after onPositiveCtaClicked.
    PermissionDialog(onAction = onPositiveCtaClicked, onDismiss = onNegativeCtaClicked)
}

/**
 * The list of permissions; with [showRequiredPermissionOff], a line above it tells that a permission
 * the app needs is off.
 */
@Composable
private fun PrivacyPermissionWidget(
    modifier: Modifier,
    permissions: List<PermissionUiModel>,
    showRequiredPermissionOff: Boolean,
    onPermissionToggled: (PermissionUiModel) -> Unit,
    onDisabledClicked: (PermissionUiModel) -> Unit,
) {
    Column(modifier = modifier) {
        // The notice is drawn above the card, outside its rounded background, and uses the same
        // horizontal spacing as the card's content.
        if (showRequiredPermissionOff) {
            Text(
                text = stringResource(R.string.permission_required_off),
                modifier = Modifier.padding(horizontal = AppTheme.dimensions.spacing.medium),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.bodySmall
            )
        }
        // The card gets its own padding and background inside Permissions, so the modifier passed
        // here only affects the outer column.
        Permissions(permissions, onPermissionToggled, onDisabledClicked)
    }
}
