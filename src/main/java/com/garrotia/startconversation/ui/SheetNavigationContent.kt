/*
 * Composable callback that turns navigation routes emitted by the view model into screen pushes:
 * bottom-sheet routes go onto the sheet navigator and conversation-detail routes onto the main
 * navigator, with each screen looked up in the Voyager screen registry.
 */
package com.garrotia.startconversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import cafe.adriel.voyager.navigator.Navigator

import com.garrotia.design.compose.core.consumeAsState
import com.garrotia.design.compose.navigation.sheet.SheetNavigator
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.navigation.routing.Routes

import cafe.adriel.voyager.core.registry.ScreenRegistry

internal class SheetNavigationContent(
    private val viewModel: StartWorkspaceConversationViewModel,
    private val navigator: Navigator,
) : @Composable (SheetNavigator) -> Unit {
    @Composable
    override fun invoke(sheetNavigator: SheetNavigator) {
        viewModel.navigationEventsFlow.consumeAsState(Unit) { route ->
            when (route) {
                is Routes.BottomSheet -> {
                    // remember(route) keeps the registry lookup from repeating on recomposition
                    // for the same route; if the registered screen is not a SheetScreen, the safe
                    // cast yields null and error throws an IllegalStateException.
                    val newScreen: SheetScreen =
                        remember(route) {
                            ScreenRegistry.get(route) as? SheetScreen
                                ?: error("ScreenProvider[$route] do not point to a SheetScreen")
                        }

                    sheetNavigator.push(newScreen)
                }

                is Routes.ConversationDetail -> {
                    // Routes of any other type fall through to the else branch and push nothing.
                    val newScreen = remember(route) { ScreenRegistry.get(route) }
                    navigator.push(newScreen)
                }

                else -> Unit
            }
        }
    }
}
