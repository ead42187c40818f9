/*
 * Records a settings section visit for the navigator's top item, mapped through the home screen,
 * but only while the drawer is open; otherwise it does nothing.
 */
package com.garrotia.home.ui

import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.design.compose.navigation.drawer.DrawerNavigator
import com.garrotia.home.HomeViewModel

internal fun trackDrawerSection(drawer: DrawerNavigator, screen: HomeScreen, navigator: Navigator, viewModel: HomeViewModel) {
    if (drawer.isOpen()) {
        viewModel.trackSettingsSectionVisit(screen.toSection(navigator.lastItem))
    }
}
