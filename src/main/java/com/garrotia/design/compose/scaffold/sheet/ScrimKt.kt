/*
 * Adds a Scrim that sheet content can call on its ModalSheetScope receiver. The extension forwards
 * to the package-level Scrim composable, adding a "scrim" test tag and a semantics modifier. By
 * default it uses the theme's scrim colour and fade transitions.
 */
package com.garrotia.design.compose.scaffold.sheet

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import com.garrotia.design.compose.scaffold.sheet.Scrim
import unnamed.ModalSheetScope
import unnamed.ThemeProvider
import unnamed.animationSpec
import unnamed.semantics

@Composable
public fun ModalSheetScope.Scrim(
    modifier: Modifier = Modifier,
    scrimColor: Color = ThemeProvider.theme.colors
        .scrim,
    enter: EnterTransition = FadeIn,
    exit: ExitTransition = FadeOut,
) {
    // The colour and the enter and exit transitions are passed through unchanged; only the
    // modifier is extended.
    com.garrotia.design.compose.scaffold.sheet.Scrim(
        modifier = modifier
            .testTag("scrim")
            .semantics(true) {

            },
        scrimColor = scrimColor,
        enter = enter,
        exit = exit
    )
}

/**
 * Built once at top level, so every Scrim call that keeps the default transitions shares these
 * instances.
 */
private val FadeIn: EnterTransition = fadeIn(animationSpec = animationSpec(0))

private val FadeOut: ExitTransition = fadeOut(animationSpec = animationSpec(0))
