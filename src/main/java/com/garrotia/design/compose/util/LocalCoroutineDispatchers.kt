/*
 * Composition local for CoroutineDispatchers; reads fall back to IO when no provider supplies one.
 */
package com.garrotia.design.compose.util

import androidx.compose.runtime.compositionLocalOf
import unnamed.CoroutineDispatchers
import unnamed.IO

val LocalCoroutineDispatchers = compositionLocalOf<CoroutineDispatchers> { IO }
