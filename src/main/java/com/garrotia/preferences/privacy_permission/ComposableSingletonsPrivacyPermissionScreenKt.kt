/*
 * Builds a preview of the permission list from six fixed entries, each pairing a Permission value
 * with two localized texts from string resources and three boolean flags. The list goes to
 * PrivacyPermissionList with two callbacks that ignore their argument, so interacting with an item
 * in the preview changes nothing.
 */
package com.garrotia.preferences.privacy_permission

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.garrotia.domain.usecase.permissions.Permission
import unnamed.PermissionItemState
import unnamed.PermissionTexts
import unnamed.StringRes

/**
 * Both callbacks are wrapped in remember, so the same lambda instances are kept across
 * recompositions rather than new ones being passed each time. The contacts sync entry's second
 * text is formatted with another string resource as its argument.
 */
object ComposableSingletonsPrivacyPermissionScreenKt {
   // Sample permission list with no-op callbacks
   val previewContent: @Composable () -> Unit = {
      val permissions = listOf(
         PermissionItemState(
            Permission.MICRO,
            PermissionTexts(stringResource(StringRes.d8), stringResource(StringRes.c8)),
            false, true, false
         ),
         PermissionItemState(
            Permission.CONTACTS_SYNC,
            PermissionTexts(stringResource(StringRes.U7), stringResource(StringRes.T7, stringResource(StringRes.a1))),
            true, true, false
         ),
         PermissionItemState(
            Permission.PHONE,
            PermissionTexts(stringResource(StringRes.j8), stringResource(StringRes.f8)),
            false, true, false
         ),
         PermissionItemState(
            Permission.CONCURRENT_CALL,
            PermissionTexts(stringResource(StringRes.S7), stringResource(StringRes.P7)),
            true, true, true
         ),
         PermissionItemState(
            Permission.BLUETOOTH,
            PermissionTexts(stringResource(StringRes.O7), stringResource(StringRes.N7)),
            true, false, false
         ),
         PermissionItemState(
            Permission.FULL_SCREEN,
            PermissionTexts(stringResource(StringRes.o8), stringResource(StringRes.n8)),
            true, true, true
         )
      )
      PrivacyPermissionList(
         permissions,
         remember { { _: PermissionItemState -> } },
         remember { { _: PermissionItemState -> } }
      )
   }
}
