/*
 * Builds the button rows shown as a dialog's actions, each returned as a composable lambda that
 * runs in a ColumnScope, so the caller places it inside a dialog column. The informative, positive
 * and destructive helpers only pick a ButtonTheme and pass through to baseAction, which lays out
 * an optional secondary button followed by a primary button. doublePositive does the same through
 * tripleAction, which adds an optional tertiary button kept at the far side. Slots are receiver
 * lambdas, and text gives the usual label slot.
 */
package com.garrotia.design.compose.extended.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import unnamed.ButtonTheme
import unnamed.BorderlessButton as borderlessButton
import unnamed.TractorTheme

/**
 * Wraps a plain label as a slot in the button label style, so a caller can write
 * positive(positiveSlot = text("OK")) instead of a hand-written lambda.
 */
@Composable
fun text(text: String): @Composable ColumnScopeWrapper.() -> Unit = {
    Text(
        text = text,
        style = TractorTheme.typography.buttonLabel,
    )
}

/**
 * The Row is aligned to the column's start, which needs the ColumnScope receiver of the returned
 * lambda; buttons are separated by the theme's buttonGap.
 */
@Composable
fun baseAction(
    theme: ButtonTheme,
    onSecondaryClick: () -> Unit = {},
    onPrimaryClick: () -> Unit = {},
    secondarySlot: (@Composable ColumnScopeWrapper.() -> Unit)? = null,
    primarySlot: @Composable ColumnScopeWrapper.() -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.buttonGap),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.align(Alignment.Start),
    ) {
        // With no secondary slot, only the primary button is drawn and onSecondaryClick is never
        // called. The secondary button always uses the info theme, whatever theme was passed in.
        secondarySlot
            ?.let {
                borderlessButton(
                    modifier = Modifier.testTag("secondary"),
                    theme = ButtonTheme.info(),
                    onClick = onSecondaryClick,
                    content = { secondarySlot(ButtonSlotScope.from(this)) },
                )
            }

        // Drawn last, so the primary button sits after the secondary one; the test tags let UI
        // tests find each button by its role.
        borderlessButton(
            modifier = Modifier.testTag("primary"),
            theme = theme,
            onClick = onPrimaryClick,
            content = { primarySlot(ButtonSlotScope.from(this)) },
        )
    }
}

/**
 * Gives a single info-themed button: no secondary slot is passed, so baseAction draws only the
 * primary one.
 */
@Composable
fun informative(
    onPrimaryClick: () -> Unit = {},
    informativeSlot: @Composable ColumnScopeWrapper.() -> Unit,
): @Composable ColumnScope.() -> Unit = baseAction(
    theme = ButtonTheme.info(),
    onPrimaryClick = onPrimaryClick,
    primarySlot = informativeSlot,
)

/**
 * The primary button uses the primary theme, with an optional info-themed secondary button before
 * it.
 */
@Composable
fun positive(
    onSecondaryClick: () -> Unit = {},
    onPrimaryClick: () -> Unit = {},
    secondarySlot: (@Composable ColumnScopeWrapper.() -> Unit)? = null,
    positiveSlot: @Composable ColumnScopeWrapper.() -> Unit,
): @Composable ColumnScope.() -> Unit = baseAction(
    theme = ButtonTheme.primary(),
    onSecondaryClick = onSecondaryClick,
    onPrimaryClick = onPrimaryClick,
    secondarySlot = secondarySlot,
    primarySlot = positiveSlot,
)

/**
 * Same layout as positive, but the primary button uses the critical theme.
 */
@Composable
fun destructive(
    onSecondaryClick: () -> Unit = {},
    onPrimaryClick: () -> Unit = {},
    secondarySlot: (@Composable ColumnScopeWrapper.() -> Unit)? = null,
    destructiveSlot: @Composable ColumnScopeWrapper.() -> Unit,
): @Composable ColumnScope.() -> Unit = baseAction(
    theme = ButtonTheme.critical(),
    onSecondaryClick = onSecondaryClick,
    onPrimaryClick = onPrimaryClick,
    secondarySlot = secondarySlot,
    primarySlot = destructiveSlot,
)

/**
 * firstPositiveSlot becomes the primary (last) button and secondPositiveSlot the secondary one
 * before it, both with the primary theme.
 */
@Composable
fun doublePositive(
    onTertiaryClick: () -> Unit = {},
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    tertiarySlot: (@Composable ColumnScopeWrapper.() -> Unit)? = null,
    firstPositiveSlot: @Composable ColumnScopeWrapper.() -> Unit,
    secondPositiveSlot: @Composable ColumnScopeWrapper.() -> Unit,
): @Composable ColumnScope.() -> Unit =
    tripleAction(
        theme = ButtonTheme.primary(),
        onTertiaryClick = onTertiaryClick,
        onSecondaryClick = onSecondaryClick,
        onPrimaryClick = onPrimaryClick,
        tertiarySlot = tertiarySlot,
        secondarySlot = secondPositiveSlot,
        primarySlot = firstPositiveSlot,
    )

/**
 * Unlike baseAction, the secondary button here takes the given theme rather than the info theme;
 * only the tertiary one is fixed to info.
 */
@Composable
fun tripleAction(
    theme: ButtonTheme,
    onTertiaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onPrimaryClick: () -> Unit = {},
    tertiarySlot: (@Composable ColumnScopeWrapper.() -> Unit)? = null,
    secondarySlot: (@Composable ColumnScopeWrapper.() -> Unit)? = null,
    primarySlot: @Composable ColumnScopeWrapper.() -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.buttonGap),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.align(Alignment.Start),
    ) {
        tertiarySlot
            ?.let {
                borderlessButton(
                    modifier = Modifier.testTag("tertiary"),
                    theme = ButtonTheme.info(),
                    onClick = onTertiaryClick,
                    content = { tertiarySlot(ButtonSlotScope.from(this)) },
                )
            }

        // The weighted spacer takes the row's leftover width, so the tertiary button stays at the
        // start while secondary and primary are pushed to the end. It is added even when there is
        // no tertiary slot.
        Spacer(modifier = Modifier.weight(1f))

        secondarySlot
            ?.let {
                borderlessButton(
                    modifier = Modifier.testTag("secondary"),
                    theme = theme,
                    onClick = onSecondaryClick,
                    content = { secondarySlot(ButtonSlotScope.from(this)) },
                )
            }

        // Each button passes its content receiver through ButtonSlotScope.from and runs the slot
        // on the result, so slots see a ColumnScopeWrapper receiver.
        borderlessButton(
            modifier = Modifier.testTag("primary"),
            theme = theme,
            onClick = onPrimaryClick,
            content = { primarySlot(ButtonSlotScope.from(this)) },
        )
    }
}
