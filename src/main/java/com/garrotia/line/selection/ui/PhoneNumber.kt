/*
 * Renders the rows of a phone-line selection list in Compose, along with a shimmer placeholder row
 * of the same layout for use while rows are not yet available. PhoneNumber builds a ListItem with
 * a radio button and flag in front, the name or the number as the headline, and a caller-supplied
 * RowScope trailing slot. LineCapabilities is a RowScope extension, so it fits that slot.
 * ShimmerPhoneNumber fills the same ListItem slots with brush-painted boxes of remembered random
 * sizes, so placeholders vary without flickering.
 */
package com.garrotia.line.selection.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlin.random.Random
import androidx.compose.foundation.layout.RowScope
import unnamed.Capabilities
import unnamed.Icon
import unnamed.IconTint
import unnamed.ListItem
import unnamed.R
import unnamed.RadioButton
import unnamed.shimmerBrush
import unnamed.Text
import unnamed.TractorTheme
import unnamed.whatsapp

/**
 * Emits up to three icons, in the order WhatsApp, SMS, MMS. Each check compares against true, so a
 * null capabilities object, or a null flag, shows no icon rather than failing.
 */
@Composable
fun RowScope.LineCapabilities(capabilities: Capabilities?) {
  if (capabilities?.isWhatsapp == true)
    Icon(
      painter = painterResource(id = R.drawable.ic_whatsapp),
      contentDescription = null,
      tint = IconTint(TractorTheme.colors.whatsapp),
      modifier = Modifier.testTag(tag = "user-line-whatsapp-icon"),
    )
  if (capabilities?.isSms == true)
    Icon(
      painter = painterResource(id = R.drawable.ic_sms),
      contentDescription = stringResource(id = R.string.sms_content_description),
      modifier = Modifier.testTag(tag = "user-line-sms-icon"),
    )
  if (capabilities?.isMms == true)
    Icon(
      painter = painterResource(id = R.drawable.ic_mms),
      contentDescription = stringResource(id = R.string.mms_content_description),
      modifier = Modifier.testTag(tag = "user-line-mms-icon"),
    )
}

@Composable
fun PhoneNumber(
  name: String?,
  phoneNumber: String,
  country: Int,
  isSelected: Boolean,
  isEnabled: Boolean = true,
  onClick: (Boolean) -> Unit = {},
  trailingContent: @Composable RowScope.() -> Unit = {},
) {
  // When name is null, the number moves up to the headline and the supporting slot stays empty, so
  // the number never appears twice; the headline's test tag switches to match. The country value
  // is used directly as a drawable resource id for the flag. Both the row and the radio button
  // call onClick with isEnabled, so the callback receives the enabled state.
  ListItem(
    modifier = Modifier.testTag(tag = "line-item"),
    headlineContent = {
      Text(
        modifier = Modifier.testTag(tag = if (name != null) "line-name" else "line-phone-number"),
        text = name ?: phoneNumber,
        style = TractorTheme.typography.bodyRegularM,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )
    },
    supportingContent = {
      if (name != null) {
        Text(
          modifier = Modifier.testTag(tag = "line-phone-number"),
          text = phoneNumber,
          style = TractorTheme.typography.bodyRegularS,
          color = TractorTheme.colors.text.secondary,
          maxLines = 1,
        )
      }
    },
    leadingContent = {
      RadioButton(
        modifier = Modifier.testTag(tag = "line-radio-button"),
        selected = isSelected,
        onClick = { onClick(isEnabled) },
        enabled = isEnabled,
      )
      Icon(
        modifier = Modifier.testTag(tag = "line-flag"),
        painter = painterResource(id = country),
        contentDescription = null,
        tint = IconTint.Unspecified,
      )
    },
    trailingContent = trailingContent,
    enabled = isEnabled,
    onClick = { onClick(isEnabled) },
  )
}

@Composable
fun ShimmerPhoneNumber(isLine: Boolean, brush: Brush = shimmerBrush()) {
  // Bar heights take the numeric value of each text style's line height as dp, so placeholders
  // roughly match the PhoneNumber text rows they stand in for.
  ListItem(
    modifier = Modifier.testTag(tag = "shimmer-phone-number"),
    headlineContent = {
      // Random width fraction between 0.5 and 1, kept across recompositions
      val percent = remember { Random.Default.nextFloat() * 0.5f + 0.5f }
      Box(
        modifier = Modifier
          .testTag(tag = "shimmer-title")
          .fillMaxWidth(fraction = percent)
          .height(TractorTheme.typography.bodyRegularM.lineHeight.value.dp)
          .background(brush, TractorTheme.shapes.small)
      )
    },
    supportingContent = {
      if (isLine) {
        // This remember is separate from the title's, so the description width is drawn on its
        // own. A nextFloat of 0.2 gives 0.2 × 0.5 + 0.5 = 0.6 of the row width.
        val percent = remember { Random.Default.nextFloat() * 0.5f + 0.5f }
        Box(
          modifier = Modifier
            .testTag(tag = "shimmer-description")
            .fillMaxWidth(fraction = percent)
            .height(TractorTheme.typography.bodyRegularS.lineHeight.value.dp)
            .background(brush, TractorTheme.shapes.small)
        )
      }
    },
    leadingContent = {
      Box(
        modifier = Modifier
          .testTag(tag = "shimmer-leading")
          .size(size = TractorTheme.dimens.icon.medium)
          .background(brush, shape = TractorTheme.shapes.circle),
      )
    },
    trailingContent = {
      if (isLine) {
        // The until bound is exclusive, so count is 1 or 2. It is remembered, so the number of
        // trailing circles stays the same across recompositions.
        val count = remember { Random.Default.nextInt(from = 1, until = 3) }
        repeat(count) {
          // The repeat index makes the tags shimmer-trailing-0 and, when count is 2,
          // shimmer-trailing-1.
          Box(
            modifier = Modifier
                .testTag(tag = "shimmer-trailing-$it")
                .size(size = TractorTheme.dimens.icon.medium)
                .background(brush, shape = TractorTheme.shapes.circle),
          )
        }
      }
    },
  )
}
