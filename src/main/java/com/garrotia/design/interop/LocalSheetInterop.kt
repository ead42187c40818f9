package com.garrotia.design.interop

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import unnamed.FeedbackMessageState
import unnamed.SheetHeaderController

/** The header of the simple sheet a screen is shown in; null outside such a sheet. */
val LocalBottomSheetModal = staticCompositionLocalOf<SheetHeaderController?> { null }

/** The host's feedback messages under the name the carrier number screen uses. */
val LocalFeedbackManager: ProvidableCompositionLocal<FeedbackMessageState?>
    get() = LocalFeedbackMessage
