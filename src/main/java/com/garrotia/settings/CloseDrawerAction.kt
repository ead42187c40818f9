/*
 * No-argument callback that closes the given drawer navigator on each invocation.
 */
package com.garrotia.settings

import com.garrotia.design.compose.navigation.drawer.DrawerNavigator

private class CloseDrawerAction(private val drawerNavigator: DrawerNavigator) : () -> Unit {
    override fun invoke() {
        drawerNavigator.close()
    }
}
