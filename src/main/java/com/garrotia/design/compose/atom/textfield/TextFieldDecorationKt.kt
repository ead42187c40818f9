/*
 * Builds the visual frame around a text field's input. The filled variant draws a background with
 * an optional bottom indicator line, the outlined variant draws a shaped background with a border,
 * and the simple variant only stacks a placeholder over the input. The filled and outlined
 * variants resolve colors from the theme, build a modifier, and pass it to a shared private
 * layout. That layout places a leading slot, the input with its placeholder, and a trailing slot
 * in one constrained row, and adds an optional footer below it.
 */
package com.garrotia.design.compose.atom.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.garrotia.design.compose.theme.fallback.textStyleFallback
import com.garrotia.design.compose.theme.scope.TractorScope
import unnamed.ContentColors
import unnamed.TextFieldTheme
import unnamed.TractorDefaultTextFieldColors
import unnamed.TractorTextFieldColors
import unnamed.TractorTheme
import unnamed.visibleWhen

@Composable
public fun FilledTextFieldDecoration(
  theme: TextFieldTheme,
  isEnabled: Boolean,
  interactionSource: InteractionSource,
  innerTextField: @Composable () -> Unit,
  leadingSlot: (@Composable () -> Unit)? = null,
  trailingSlot: (@Composable () -> Unit)? = null,
  footerSlot: (@Composable () -> Unit)? = null,
  placeholderSlot: (@Composable () -> Unit)? = null,
) {
  // Unspecified colors fall back to the theme's default colors
  val colors = theme.colors.let {
    if (it == TractorTextFieldColors.Unspecified) TractorDefaultTextFieldColors(TractorTheme.colors) else it
  }
  val backgroundColor by colors.backgroundColor(isEnabled, interactionSource)
  // The line is chained after the background, so it is painted over the fill rather than hidden
  // beneath it.
  val backgroundModifier = Modifier.background(backgroundColor).let { base ->
    if (theme.showIndicator) {
      // drawLine takes pixels, so the indicator width in density-independent units is converted
      // with the current density.
      val width = with(LocalDensity.current) { theme.dimensions.indicatorWidth.toPx() }
      val color by colors.indicatorColor(isEnabled, interactionSource)
      // Indicator line along the bottom edge
      base.drawBehind {
        // A stroke is centred on its path, so the line sits half a width above the bottom edge to
        // keep the whole stroke inside the bounds. For example, with a height of 56px and a width
        // of 2px, the line runs at y=55 and covers 54 to 56.
        drawLine(
          color,
          Offset(0.0f, size.height - width / 2),
          Offset(size.width, size.height - width / 2),
          width,
        )
      }
    } else {
      base
    }
  }
  // Arguments are positional, so their order must match InternalTextFieldDecoration's parameters:
  // placeholder comes before trailing, and innerTextField becomes the last parameter, inputSlot.
  InternalTextFieldDecoration(
    theme,
    backgroundModifier,
    isEnabled,
    leadingSlot,
    placeholderSlot,
    trailingSlot,
    footerSlot,
    innerTextField,
  )
}

@Composable
private fun InternalTextFieldDecoration(
  theme: TextFieldTheme,
  modifier: Modifier = Modifier,
  isEnabled: Boolean,
  leadingSlot: (@Composable () -> Unit)? = null,
  placeholderSlot: (@Composable () -> Unit)? = null,
  trailingSlot: (@Composable () -> Unit)? = null,
  footerSlot: (@Composable () -> Unit)? = null,
  inputSlot: @Composable () -> Unit,
) {
  // Unspecified colors fall back to the theme's default colors
  val colors = theme.colors.let {
    if (it == TractorTextFieldColors.Unspecified) TractorDefaultTextFieldColors(TractorTheme.colors) else it
  }
  val contentColor by colors.contentColor(isEnabled)
  val secondaryContentColor by colors.contentColor(isEnabled)
  // Every slot below, including the footer, is composed inside this scope with the resolved
  // content colors.
  TractorScope(ContentColors(contentColor, secondaryContentColor)) {
    Column(modifier = Modifier.fillMaxWidth()) {
      // The caller's modifier is applied only to this row, so the background, indicator or border
      // never extends under the footer.
      ConstraintLayout(
        modifier = Modifier
          .then(modifier)
          .defaultMinSize(minHeight = theme.dimensions.minHeight)
          .fillMaxWidth(),
      ) {
        // Leading, input and trailing are linked to each other's edges, forming a horizontal chain
        // between the parent's start and end.
        val (leadingRef, inputRef, trailingRef) = createRefs()
        Box(
          modifier = Modifier.constrainAs(leadingRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(inputRef.start)
            bottom.linkTo(parent.bottom)
            // The slot box is a fixed square of slotSize whatever its content, and the content is
            // centred inside it.
            width = Dimension.value(theme.dimensions.slotSize)
            height = Dimension.value(theme.dimensions.slotSize)
            visibility = visibleWhen(leadingSlot != null)
          },
          contentAlignment = Alignment.Center,
        ) {
          leadingSlot?.invoke()
        }
        val margin = TractorTheme.dimensions.spacing.small
        Box(
          modifier = Modifier.constrainAs(inputRef) {
            top.linkTo(parent.top)
            // The margin only applies when the neighbouring slot is gone
            start.linkTo(leadingRef.end, goneMargin = margin)
            end.linkTo(trailingRef.start, goneMargin = margin)
            bottom.linkTo(parent.bottom)
            // fillToConstraints lets the input take all the width left between the two slots.
            width = Dimension.fillToConstraints
          },
          contentAlignment = Alignment.CenterStart,
        ) {
          inputSlot()
          // The placeholder is composed after the input in the same Box, so it is drawn on top of
          // it. It appears whenever a placeholder is supplied, so callers decide when to pass one.
          placeholderSlot?.let { placeholder ->
            val style = textStyleFallback({ theme.placeholderTextStyle })
            TractorScope(style) {
              placeholder()
            }
          }
        }
        Box(
          modifier = Modifier.constrainAs(trailingRef) {
            top.linkTo(parent.top)
            start.linkTo(inputRef.end)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.value(theme.dimensions.slotSize)
            height = Dimension.value(theme.dimensions.slotSize)
            visibility = visibleWhen(trailingSlot != null)
          },
          contentAlignment = Alignment.Center,
        ) {
          trailingSlot?.invoke()
        }
      }
      // The footer sits outside the ConstraintLayout and is separated from the row by
      // footerSpacing.
      if (footerSlot != null) {
        Box(modifier = Modifier.padding(top = theme.dimensions.footerSpacing)) {
          footerSlot()
        }
      }
    }
  }
}

@Composable
public fun OutlinedTextFieldDecoration(
  theme: TextFieldTheme,
  isEnabled: Boolean,
  interactionSource: InteractionSource,
  innerTextField: @Composable () -> Unit,
  leadingSlot: (@Composable () -> Unit)? = null,
  trailingSlot: (@Composable () -> Unit)? = null,
  footerSlot: (@Composable () -> Unit)? = null,
  placeholderSlot: (@Composable () -> Unit)? = null,
) {
  // Unspecified colors fall back to the theme's default colors
  val colors = theme.colors.let {
    if (it == TractorTextFieldColors.Unspecified) TractorDefaultTextFieldColors(TractorTheme.colors) else it
  }
  val backgroundColor by colors.backgroundColor(isEnabled, interactionSource)
  val borderColor by colors.indicatorColor(isEnabled, interactionSource)
  // The background and the border use the same shape, so the fill follows the outline's corners.
  val shape = TractorTheme.shapes.medium
  InternalTextFieldDecoration(
    theme,
    Modifier
      .background(backgroundColor, shape)
      .border(theme.dimensions.indicatorWidth, borderColor, shape),
    isEnabled,
    leadingSlot,
    placeholderSlot,
    trailingSlot,
    footerSlot,
    innerTextField,
  )
}

/**
 * Uses no theme or colors. The placeholder is drawn over the input whenever one is given.
 */
@Composable
public fun SimplePlaceholderTextFieldDecoration(
  inputSlot: @Composable () -> Unit,
  placeholderSlot: (@Composable () -> Unit)? = null,
) {
  Box(contentAlignment = Alignment.CenterStart) {
    inputSlot()
    placeholderSlot?.invoke()
  }
}
