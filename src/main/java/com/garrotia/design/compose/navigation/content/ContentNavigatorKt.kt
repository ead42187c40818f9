/*
 * Holds the nearest ContentNavigator; null unless ContentNavigator provides one above.
 */
package com.garrotia.design.compose.navigation.content

import androidx.compose.runtime.staticCompositionLocalOf

val LocalContentNavigator = staticCompositionLocalOf<ContentNavigator?> {
    null
}
