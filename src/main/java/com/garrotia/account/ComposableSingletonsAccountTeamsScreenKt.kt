/*
 * A single lazy-list item lambda, created once in an object, centres a circular loader across the
 * list's width.
 */
package com.garrotia.account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.garrotia.design.compose.atom.circularLoader

object ComposableSingletonsAccountTeamsScreenKt {
    /** Loading row shown while the teams list is fetched. */
    val loader: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillParentMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // UI tests can look the loader up by this tag, which differs from the one the numbers
            // loader uses.
            circularLoader(modifier = Modifier.testTag("settings-teams-loader"))
        }
    }
}
