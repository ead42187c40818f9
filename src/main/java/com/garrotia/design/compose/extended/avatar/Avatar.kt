/*
 * Provides a shared BoxScope composable lambda that draws nothing.
 */
package com.garrotia.design.compose.extended.avatar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

val AvatarLambda: @Composable BoxScope.() -> Unit = {
    /*
    no op
     */
}
