package com.garrotia.design.compose.navigation.screen

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.uniqueScreenKey

/**
 * Base class for [Screen]s whose [key] is computed once per instance via [uniqueScreenKey].
 */
abstract class UniqueScreen : Screen {

    /**
     * Computed once at construction, so repeated reads return the same key.
     */
    override val key: String = uniqueScreenKey
}
