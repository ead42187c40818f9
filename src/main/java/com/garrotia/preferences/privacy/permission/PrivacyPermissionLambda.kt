/*
 * Builds the privacy screen's list of six permission rows and passes it to showPermissions with
 * two empty callbacks. Each row pairs a Permission with localized texts and three display flags.
 */
package com.garrotia.preferences.privacy.permission

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garrotia.domain.usecase.permissions.Permission
import unnamed.PermissionItemData
import unnamed.PermissionTexts
import unnamed.ResourceIds

/**
 * stringResource reads resources from the current composition, so the list is built anew each time
 * this function recomposes rather than stored.
 */
@Composable
fun privacyPermissionLambda() {
    // Contacts is the only row whose text is formatted with an argument, the brand name string.
    // Micro and contacts put the description resource in primaryText and the title in
    // secondaryText, while the other four rows do the reverse. Bluetooth is the only row with
    // hasSecondaryAction false. Concurrent call and full screen are the only rows with
    // isDozeDescription true. Micro and phone are the only rows with isAndroidPermissionDependent
    // false.
    val permissionsData = listOf(
        PermissionItemData(
            permission = Permission.MICRO,
            texts = PermissionTexts(
                primaryText = stringResource(ResourceIds.MICROPHONE_DESCRIPTION),
                secondaryText = stringResource(ResourceIds.MICROPHONE_TITLE)
            ),
            isAndroidPermissionDependent = false,
            hasSecondaryAction = true,
            isDozeDescription = false
        ),
        PermissionItemData(
            permission = Permission.CONTACTS_SYNC,
            texts = PermissionTexts(
                primaryText = stringResource(ResourceIds.CONTACTS_DESCRIPTION),
                secondaryText = stringResource(
                    ResourceIds.CONTACTS_TITLE,
                    stringResource(ResourceIds.BRAND_NAME)
                )
            ),
            isAndroidPermissionDependent = true,
            hasSecondaryAction = true,
            isDozeDescription = false
        ),
        PermissionItemData(
            permission = Permission.PHONE,
            texts = PermissionTexts(
                primaryText = stringResource(ResourceIds.PHONE_TITLE),
                secondaryText = stringResource(ResourceIds.PHONE_DESCRIPTION)
            ),
            isAndroidPermissionDependent = false,
            hasSecondaryAction = true,
            isDozeDescription = false
        ),
        PermissionItemData(
            permission = Permission.CONCURRENT_CALL,
            texts = PermissionTexts(
                primaryText = stringResource(ResourceIds.CONCURRENT_CALL_TITLE),
                secondaryText = stringResource(ResourceIds.CONCURRENT_CALL_DESCRIPTION)
            ),
            isAndroidPermissionDependent = true,
            hasSecondaryAction = true,
            isDozeDescription = true
        ),
        PermissionItemData(
            permission = Permission.BLUETOOTH,
            texts = PermissionTexts(
                primaryText = stringResource(ResourceIds.BLUETOOTH_TITLE),
                secondaryText = stringResource(ResourceIds.BLUETOOTH_DESCRIPTION)
            ),
            isAndroidPermissionDependent = true,
            hasSecondaryAction = false,
            isDozeDescription = false
        ),
        PermissionItemData(
            permission = Permission.FULL_SCREEN,
            texts = PermissionTexts(
                primaryText = stringResource(ResourceIds.FULL_SCREEN_TITLE),
                secondaryText = stringResource(ResourceIds.FULL_SCREEN_DESCRIPTION)
            ),
            isAndroidPermissionDependent = true,
            hasSecondaryAction = true,
            isDozeDescription = true
        )
    )

    // Both callbacks are empty lambdas, so no action is attached to either one at this call site.
    showPermissions(permissionsData, {}, {})
}
