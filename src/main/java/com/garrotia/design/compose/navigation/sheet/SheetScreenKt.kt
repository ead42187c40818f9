/*
 * Declares the composition local carrying a sheet screen's DeflaterOptions, with no usable
 * default.
 */
package com.garrotia.design.compose.navigation.sheet

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import unnamed.DeflaterOptions

val LocalScreenSheetState: ProvidableCompositionLocal<DeflaterOptions> =
    compositionLocalOf {
        // Reading this without a provider throws IllegalStateException.
        error("LocalSheetContext not provided")
    }
