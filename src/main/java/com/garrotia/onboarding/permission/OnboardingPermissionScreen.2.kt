package com.garrotia.onboarding.permission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.runtime.Composable
import com.garrotia.domain.usecase.permissions.Permission
import com.garrotia.onboarding.R
import unnamed.ColumnLayoutScope
import unnamed.ItemScope
import unnamed.ListItem
import unnamed.PermissionViewState
import unnamed.ShapeOutlineProvider
import unnamed.Switch
import unnamed.Text
import unnamed.TractorTheme
import unnamed.filledButton

@Composable
private fun ColumnLayoutScope.Footer(
    isContinueEnabled: Boolean,
    onContinueClicked: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(vertical = TractorTheme.dimens.m().d()).fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
        // With isContinueEnabled false the button shows but ignores clicks.
        filledButton(
            modifier = Modifier.fillMaxWidth().testTag("permissionButton"),
            enabled = isContinueEnabled,
            onClick = { onContinueClicked() },
        ) {
            Text(text = stringResource(R.string.onboarding_permission_continue))
        }
    }
}

/**
 * onToggled defaults to a no-op, so the switch can render while toggling has no effect.
 */
@Composable
internal fun ItemScope.OnboardingPermissionItem(
    state: PermissionViewState,
    shape: ShapeOutlineProvider,
    onToggled: (Permission) -> Unit = {},
) {
    // The switch drops the new checked value and reports only which permission was tapped. Its
    // position always follows state.isGranted, so it moves only when the caller supplies a new
    // state.
    ListItem(
        modifier = Modifier.testTag(state.testTag()),
        headlineContent = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.m().j()),
            ) {
                Text(
                    modifier = Modifier.testTag("permissionTitle"),
                    text = state.text.title,
                    style = TractorTheme.typography.c(),
                )

                // Mandatory permissions get a plain coloured dot with no text. Optional ones show
                // nothing extra.
                if (state.isMandatory) {
                    Box(
                        modifier = Modifier
                            .testTag("permissionMandatoryBadge")
                            .align(Alignment.CenterVertically)
                            .size(TractorTheme.dimens.g().f())
                            .background(
                                color = TractorTheme.colors.d().f(),
                                shape = CircleShape,
                            ),
                    )
                }
            }
        },
        supportingContent = {
            Text(
                modifier = Modifier.testTag("permissionDescription"),
                text = state.text.description,
                color = TractorTheme.colors.i().m(),
                overflow = TextOverflow.Ellipsis,
                style = TractorTheme.typography.f(),
            )
        },
        trailingContent = {
            Switch(
                checked = state.isGranted,
                onCheckedChange = { onToggled(state.permission) },
                modifier = Modifier.testTag("permissionSwitch"),
                enabled = state.isEnabled,
            )
        },
        shape = shape,
    )
}

// Test tag of the list item for each kind of permission.
private fun PermissionViewState.testTag(): String =
    when (permission) {
        // The when has no else branch, so a new Permission value will not compile until it is
        // given a tag here.
        Permission.MICRO -> "togglePermissionMicrophone"
        Permission.CONTACTS_SYNC -> "togglePermissionContacts"
        Permission.NOTIFICATIONS -> "togglePermissionNotifications"
        Permission.CONCURRENT_CALL -> "togglePermissionConcurrentCall"
        Permission.PHONE -> "togglePermissionPhone"
        Permission.FULL_SCREEN -> "togglePermissionFullScreenIntent"
        Permission.BLUETOOTH -> "togglePermissionBluetooth"
        // The tag names the behaviour rather than the enum constant, so a search by constant name
        // will not find it.
        Permission.DOZE -> "togglePermissionRunInBackground"
    }
