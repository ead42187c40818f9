/*
 * Registers the contacts route so that resolving it yields a PeopleScreen built from the route's
 * flags and its focus callback.
 */
package com.garrotia.people.navigation

import com.garrotia.navigation.routing.Routes
import com.garrotia.people.PeopleScreen
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

class PeopleRouter : RouteConfigurer {

    override fun ScreenRegistry.configure() {
        // The route's values pass through unchanged; only canNavigateToContactDetails is renamed,
        // to canNavigateToPeopleDetail.
        register<Routes.Contacts> { route ->
            PeopleScreen(
                canNavigateToPeopleDetail = route.canNavigateToContactDetails,
                isTabModeEnabled = route.isTabModeEnabled,
                onInputFocused = route.onInputFocused
            )
        }
    }
}
