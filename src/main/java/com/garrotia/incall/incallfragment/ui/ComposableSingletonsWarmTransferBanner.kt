/*
 * Holds one composable lambda that renders WarmTransferBanner with a fixed "(on hold)" label and a
 * no-op click.
 */
package com.garrotia.incall.incallfragment.ui

import androidx.compose.runtime.Composable

object ComposableSingletonsWarmTransferBanner {
    /**
     * startTime is read when the lambda runs, so on each composition it is 100000 ms (100 s)
     * before the current clock time.
     */
    val `warmTransferBannerContent-2`: @Composable () -> Unit = {
          WarmTransferBanner(
            mainText =
              "toto fgfhfh fhgfhfghfgh fhghghgh fhfhfgh fgfgfgffgfg (on hold)",
            startTime = System.currentTimeMillis() - 100000,
            onClick = {},
          )
        }
}
