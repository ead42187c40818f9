@file:JvmName("HomeActivityKt")

package com.garrotia.home

import unnamed.HomeInterop
import unnamed.ProvidableCompositionLocal
import unnamed.compositionLocalOf

/**
 * Composition local holding the [HomeInterop]; it is null unless a value is provided.
 */
val LocalHomeInterop: ProvidableCompositionLocal<HomeInterop?> = compositionLocalOf { null }
