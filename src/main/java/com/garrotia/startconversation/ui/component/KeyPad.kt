/*
 * Renders a phone-style key pad of twelve keys in rows of three, plus a backspace button that
 * repeats while held. KeyPad measures the space it gets, picks a large or small constraint set and
 * passes the resulting layout to InternalKeyPad, which builds one Key button per entry. Each key
 * reports its symbol on click, and its alternative character, when it has one, on long click.
 * Backspace watches its own pressed state to run an accelerating repeat loop next to its ordinary
 * click.
 */
package com.garrotia.startconversation.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.pow
import androidx.compose.ui.res.painterResource
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.icons.GarrotiaIcons
import unnamed.withColor
import unnamed.BorderlessButton
import unnamed.ButtonTheme
import unnamed.FilledButton
import unnamed.Icon
import unnamed.TractorTheme
import unnamed.isCompact

@Composable
fun ColumnScope.KeyPad(
    modifier: Modifier = Modifier,
    onKeyPressed: (Char) -> Unit = {},
) {
    // The caller's modifier sizes this measuring box, while the inner pad gets a bare Modifier and
    // is centred inside it.
    BoxWithConstraints(modifier = modifier) {
        // Constraints arrive in pixels, so they are converted to Dp with the current density
        // before being compared against the Dp-based constraint sets.
        val keyPadSize = with(LocalDensity.current) {
            computeKeyPadSize(
                maxWidth = constraints.maxWidth.toDp(),
                maxHeight = constraints.maxHeight.toDp(),
            )
        }
        InternalKeyPad(
            modifier = Modifier,
            size = keyPadSize,
            onKeyPressed = onKeyPressed,
        )
    }
}

@Composable
private fun InternalKeyPad(
    modifier: Modifier,
    size: KeyPadLayout,
    onKeyPressed: (Char) -> Unit,
) {
    // The when in getTestTag is exhaustive without an else, so there are exactly twelve entries,
    // which chunked(3) splits into four rows of three in declaration order.
    val keyRows = Key.entries.chunked(3)
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.testTag("dialer"),
            verticalArrangement = Arrangement.spacedBy(size.verticalPadding),
        ) {
            keyRows.forEach { rowKeys ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(size.horizontalPadding, Alignment.CenterHorizontally),
                ) {
                    // A long press on a key without an alternative falls back to its symbol, so a
                    // long press always emits a character.
                    rowKeys.forEach { key ->
                        Key(
                            key = key,
                            size = size,
                            onClick = { onKeyPressed(key.symbol) },
                            onLongClick = { key.alternative?.let(onKeyPressed) ?: onKeyPressed(key.symbol) }
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun computeKeyPadSize(
    maxWidth: Dp,
    maxHeight: Dp,
): KeyPadLayout {
    val availableSize = DpSize(maxWidth, maxHeight)
    // The large layout is only used when both dimensions leave enough room for it
    val fitsLarge = availableSize.width >= KeyPadConstraints.Default.minWidth &&
        availableSize.height >= KeyPadConstraints.Default.minHeight
    // Either dimension falling short selects Small; for example, a space wide enough for Default
    // but too short still gets the small layout.
    val keyPadConstraints = if (fitsLarge) {
        KeyPadConstraints.Default
    } else {
        KeyPadConstraints.Small
    }
    // The chosen constraint set computes the final layout from the whole available size, not just
    // from the dimension that decided the choice.
    return keyPadConstraints.computeLayout(availableSize)
}

@Composable
private fun Key(
    key: Key,
    size: KeyPadLayout,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    Box(contentAlignment = Alignment.Center) {
        FilledButton(
            modifier = Modifier
                .size(size.keySize)
                .testTag(getTestTag(key)),
            theme = ButtonTheme.primary()
                .noFixedDimens()
                .shape(TractorTheme.shapes.medium),
            onClick = onClick,
            onLongClick = onLongClick,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Compact dimens switch the digit to the smaller heading style.
                Text(
                    text = key.symbol.toString(),
                    style = if (!TractorTheme.dimens.isCompact) {
                        TractorTheme.typography.headingMediumL
                    } else {
                        TractorTheme.typography.headingMediumM
                    },
                )
                // The letters caption is drawn only when the computed layout says there is room
                // for it.
                if (size.isCaptionVisible) {
                    Text(
                        text = key.characters,
                        style = TractorTheme.typography.supportingMediumXS.withColor(TractorTheme.colors.content.secondary),
                    )
                }
            }
        }
    }
}

@Composable
private fun getTestTag(key: Key) = when (key) {
    Key.ONE -> "key-1"
    Key.TWO -> "key-2"
    Key.THREE -> "key-3"
    Key.FOUR -> "key-4"
    Key.FIVE -> "key-5"
    Key.SIX -> "key-6"
    Key.SEVEN -> "key-7"
    Key.EIGHT -> "key-8"
    Key.NINE -> "key-9"
    Key.STAR -> "key-star"
    Key.ZERO -> "key-0"
    Key.POUND -> "key-pound"
}

@Composable
fun Backspace(
    onBackspace: () -> Unit,
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
) {
    // The same interaction source is handed to the button, so its press state drives the repeat
    // effect below.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The effect restarts on every change of isPressed; releasing cancels the running loop, and
    // the new run returns at once.
    LaunchedEffect(isPressed) {
        if (!isPressed) return@LaunchedEffect

        // The hold start is taken before the initial delay, so the first repeat already sees about
        // 400 ms elapsed.
        val holdStart = System.currentTimeMillis()
        val initialDelay = 400L
        val minInterval = 20L

        delay(initialDelay)
        // The loop only stops when the coroutine is cancelled, on release or when the composable
        // leaves composition.
        while (isActive) {
            onBackspace()

            val elapsed = System.currentTimeMillis() - holdStart
            // Repeats speed up over the first second of holding, then stay at the minimum interval
            val progress = elapsed.toFloat() / 1000f

            // Squaring keeps early repeats slow: at 400 ms elapsed the progress is 0.4, squared
            // 0.16, giving 400 × 0.84 = 336 ms; at 800 ms it is 0.64, giving 144 ms.
            val curvedProgress = progress.pow(2f)

            // At or past one second, 1 − curvedProgress is zero or negative, so the interval is
            // held at the 20 ms floor.
            val currentInterval = (initialDelay * (1 - curvedProgress))
                .toLong()
                .coerceAtLeast(minInterval)

            delay(currentInterval)
        }
    }
    AnimatedVisibility(
        visible = isVisible,
    ) {
        // The caller's modifier is chained after the fixed 40 dp size and test tag.
        BorderlessButton(
            modifier = Modifier
                .size(40.dp)
                .testTag("backspace")
                .then(modifier),
            theme = ButtonTheme.primary()
                .noFixedDimens()
                .shape(TractorTheme.shapes.full),
            onClick = onBackspace,
            interactionSource = interactionSource,
            content = {
                Icon(painterResource(GarrotiaIcons.Backspace), contentDescription = null)
            },
        )
    }
}
