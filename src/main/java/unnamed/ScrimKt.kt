/*
 * Offers a Scrim for sheet scopes that tags its modifier for tests, merges its semantics and hands
 * everything to the scope's own Scrim.
 */
package unnamed

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import unnamed.Scrim

/**
 * Zero-length tweens make the default fade in and fade out take effect at once.
 */
val fadeInTransition: EnterTransition = fadeIn(tween(0))

val fadeOutTransition: ExitTransition = fadeOut(tween(0))

@Composable
fun SheetScope.Scrim(
    modifier: Modifier = Modifier,
    color: Color = TractorTheme.colors.first.scrim,
    fadeIn: EnterTransition = fadeInTransition,
    fadeOut: ExitTransition = fadeOutTransition
) {
    val sheet = sheetScope
    val taggedModifier = modifier.testTag("scrim")
    sheet.Scrim(taggedModifier.semantics(true) { }, color, fadeIn, fadeOut)
}
