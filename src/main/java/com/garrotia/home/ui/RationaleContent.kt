package com.garrotia.home.ui

import androidx.compose.runtime.Composable
import com.garrotia.design.compose.navigation.sheet.SheetNavigator
import com.garrotia.entity.RationalePermission

/**
 * Shows the rationale sheet of each permission home asks about, on the given sheet navigator.
 */
internal class RationaleContent(private val navigator: SheetNavigator) : @Composable (RationalePermission) -> Unit {
    @Composable
    override fun invoke(permission: RationalePermission) = PermissionRationaleSheet(permission, navigator)
}
