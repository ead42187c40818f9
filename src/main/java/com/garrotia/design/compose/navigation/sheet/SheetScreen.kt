package com.garrotia.design.compose.navigation.sheet

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * A [Screen] shown in the modal bottom sheet of a [NavigableModalBottomSheetHost]; the host's
 * [SheetNavigator] pushes, pops and hides it.
 */
interface SheetScreen : Screen {

    /**
     * The navigator of the sheet this screen is shown in; throws outside a sheet host.
     */
    @Composable
    fun getSheetNavigator(): SheetNavigator = LocalSheetNavigator.currentOrThrow

    /** The same navigator under the property name some screens use. */
    @Suppress("INAPPLICABLE_JVM_NAME")
    val sheetNavigator: SheetNavigator
        @JvmName("sheetNavigator")
        @Composable
        get() = getSheetNavigator()
}
