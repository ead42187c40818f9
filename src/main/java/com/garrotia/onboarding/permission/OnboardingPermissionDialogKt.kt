/*
 * Builds the onboarding permission dialogs. OnboardingPermissionDialog picks a per-permission
 * composable, which looks up its own title and description strings and hands them to
 * PermissionDialog. That shared composable lays out a full-width dialog with one informative
 * action. A click flows back the other way: the action's no-argument callback calls the caller's
 * onClick with the Permission that the chosen dialog is bound to.
 */
package com.garrotia.onboarding.permission

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garrotia.design.compose.extended.dialog.informative
import com.garrotia.design.compose.extended.dialog.text
import com.garrotia.domain.usecase.permissions.Permission
import unnamed.Dialog
import unnamed.ResourceIds
import androidx.compose.ui.res.stringResource
import unnamed.description
import unnamed.title

/**
 * Entry point: for example, passing Permission.PHONE shows PhonePermissionDialog, and tapping its
 * action calls onClick(Permission.PHONE).
 */
@Composable
fun OnboardingPermissionDialog(
    permission: Permission,
    onClick: (permission: Permission) -> Unit,
) {
    // Values without a branch fall into the empty else and emit no UI, so no dialog appears for
    // them.
    when (permission) {
        Permission.MICRO -> MicrophonePermissionDialog(onClick)
        Permission.PHONE -> PhonePermissionDialog(onClick)
        Permission.NOTIFICATIONS -> NotificationPermissionDialog(onClick)
        Permission.DOZE -> DozeModePermissionDialog(onClick)
        Permission.CONCURRENT_CALL -> ConcurrentCallPermissionDialog(onClick)
        else -> {}
    }
}

/**
 * Each per-permission dialog formats its description string with the permissionDescriptionArg
 * string as the single format argument, resolved during composition.
 */
@Composable
fun NotificationPermissionDialog(
    onClick: (permission: Permission) -> Unit,
) {
    // The caller's handler is wrapped in a no-argument lambda that fixes the argument to
    // NOTIFICATIONS, because PermissionDialog takes a plain callback with no Permission.
    PermissionDialog(
        title = stringResource(ResourceIds.notificationPermissionTitle),
        description = stringResource(
            ResourceIds.notificationPermissionDescription,
            stringResource(ResourceIds.permissionDescriptionArg),
        ),
        onClick = { onClick(Permission.NOTIFICATIONS) },
    )
}

@Composable
fun MicrophonePermissionDialog(
    onClick: (permission: Permission) -> Unit,
) {
    PermissionDialog(
        title = stringResource(ResourceIds.microphonePermissionTitle),
        description = stringResource(
            ResourceIds.microphonePermissionDescription,
            stringResource(ResourceIds.permissionDescriptionArg),
        ),
        onClick = { onClick.invoke(Permission.MICRO) },
    )
}

@Composable
fun DozeModePermissionDialog(
    onClick: (permission: Permission) -> Unit,
) {
    PermissionDialog(
        title = stringResource(ResourceIds.dozeModePermissionTitle),
        description = stringResource(
            ResourceIds.dozeModePermissionDescription,
            stringResource(ResourceIds.permissionDescriptionArg),
        ),
        onClick = { onClick.invoke(Permission.DOZE) },
    )
}

@Composable
fun ConcurrentCallPermissionDialog(
    onClick: (permission: Permission) -> Unit,
) {
    PermissionDialog(
        title = stringResource(ResourceIds.concurrentCallPermissionTitle),
        description = stringResource(
            ResourceIds.concurrentCallPermissionDescription,
            stringResource(ResourceIds.permissionDescriptionArg),
        ),
        onClick = { onClick.invoke(Permission.CONCURRENT_CALL) },
    )
}

@Composable
fun PhonePermissionDialog(
    onClick: (permission: Permission) -> Unit,
) {
    PermissionDialog(
        title = stringResource(ResourceIds.phonePermissionTitle),
        description = stringResource(
            ResourceIds.phonePermissionDescription,
            stringResource(ResourceIds.permissionDescriptionArg),
        ),
        onClick = { onClick.invoke(Permission.PHONE) },
    )
}

/**
 * Shared layout for every dialog above: title and description are shown as given, and the action
 * label is the same resource string for all of them.
 */
@Composable
fun PermissionDialog(
    title: String,
    description: String,
    onClick: () -> Unit,
) {
    // onClick is handed to the action unchanged, so each tap calls it.
    Dialog(
        modifier = Modifier.fillMaxWidth(),
        title = title(title),
        description = description(description),
        action = informative(
            onClick,
            text(stringResource(ResourceIds.permissionDialogActionLabel)),
        ),
    )
}
