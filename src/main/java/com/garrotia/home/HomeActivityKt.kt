@file:JvmName("HomeActivityKt")

package com.garrotia.home

import unnamed.HomeInterop
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Composition local holding the [HomeInterop]; it is null unless a value is provided.
 */
val LocalHomeInterop: ProvidableCompositionLocal<HomeInterop?> = compositionLocalOf { null }
