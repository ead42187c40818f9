/*
 * Holds two shared composable lambdas: one draws the privacy permission screen, and the other
 * wraps it in the app theme.
 */
package com.garrotia.preferences.privacy_permission

import androidx.compose.runtime.Composable
import com.garrotia.design.compose.theme.TractorTheme

object ComposableSingletonsPrivacyPermissionFragmentKt {
   val screenContent: @Composable () -> Unit = {
      PrivacyPermissionScreen.Content()
   }

   val themedScreenContent: @Composable () -> Unit = {
      TractorTheme(content = screenContent)
   }
}
