/*
 * Holds one no-argument composable lambda that renders ReconnectionBanner with its default
 * parameters.
 */
package com.garrotia.incall.incallfragment.ui

import androidx.compose.runtime.Composable

object ComposableSingletonsReconnectionBanner {
    val `reconnectionBannerContent-6`: @Composable () -> Unit = {
          ReconnectionBanner()
        }
}
