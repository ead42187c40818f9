/*
 * A lazy-list item lambda, kept as one object instance, draws a circular loader centred in a
 * full-width Box.
 */
package com.garrotia.account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.garrotia.design.compose.atom.circularLoader

object ComposableSingletonsAccountUserLinesScreenKt {
    /** Loading row shown while the user's numbers are fetched. */
    val loader: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillParentMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // fillParentMaxWidth above needs the LazyItemScope receiver, and this tag is the
            // handle tests use to find the loader.
            circularLoader(modifier = Modifier.testTag("settings-numbers-loader"))
        }
    }
}
