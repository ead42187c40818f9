/*
 * Maps the account bottom-sheet routes to their Voyager screens when the registry is configured.
 * The account, lines and teams routes return existing screen values, while the edition route
 * builds a new screen each time from the names, initials and avatar carried in the route.
 */
package com.garrotia.account.navigation

import cafe.adriel.voyager.core.screen.Screen
import com.garrotia.account.AccountEditionScreen
import com.garrotia.account.AccountScreen
import com.garrotia.account.AccountTeamsScreen
import com.garrotia.account.AccountUserLinesScreen
import com.garrotia.navigation.routing.Routes
import unnamed.RouteConfigurer
import cafe.adriel.voyager.core.registry.ScreenRegistry

class AccountRouter : RouteConfigurer {
    override fun ScreenRegistry.configure() {
        register<Routes.BottomSheet.Account> {
            AccountScreen
        }

        register<Routes.BottomSheet.AccountLines> {
            AccountUserLinesScreen
        }

        register<Routes.BottomSheet.AccountTeams> {
            AccountTeamsScreen
        }

        // Route fields are passed by position, so their order must match the AccountEditionScreen
        // constructor.
        register<Routes.BottomSheet.AccountEdition> { accountEdition ->
            AccountEditionScreen(
                accountEdition.firstName,
                accountEdition.lastName,
                accountEdition.initials,
                accountEdition.avatar,
            )
        }
    }
}
