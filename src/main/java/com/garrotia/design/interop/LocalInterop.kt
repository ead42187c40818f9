package com.garrotia.design.interop

import androidx.compose.runtime.staticCompositionLocalOf
import unnamed.BackNavigation
import unnamed.BottomSheetNavigator
import unnamed.FeedbackMessageState

/** What a fragment hosting Compose screens gives them of itself; null outside such a host. */
val LocalFeedbackMessage = staticCompositionLocalOf<FeedbackMessageState?> { null }

val LocalBackNavigation = staticCompositionLocalOf<BackNavigation?> { null }

val LocalBottomSheetNavigator = staticCompositionLocalOf<BottomSheetNavigator?> { null }
