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
        // Each factory is keyed by its route class and cast to (Any?) -> Screen to fit the map.
        // The key must match the lambda's parameter type, or the call fails with
        // ClassCastException.
        screenFactories[Routes.BottomSheet.Account2::class] = { _: Routes.BottomSheet.Account2 ->
            AccountScreen
        } as (Any?) -> Screen

        screenFactories[Routes.BottomSheet.AccountLines::class] = { _: Routes.BottomSheet.AccountLines ->
            AccountUserLinesScreen
        } as (Any?) -> Screen

        screenFactories[Routes.BottomSheet.AccountTeams::class] = { _: Routes.BottomSheet.AccountTeams ->
            AccountTeamsScreen
        } as (Any?) -> Screen

        // Only this route carries data, passed into the screen in constructor order.
        screenFactories[Routes.BottomSheet.AccountEdition::class] = { accountEdition: Routes.BottomSheet.AccountEdition ->
            AccountEditionScreen(
                accountEdition.firstName,
                accountEdition.lastName,
                accountEdition.initials,
                accountEdition.avatar,
            )
        } as (Any?) -> Screen
    }
}
