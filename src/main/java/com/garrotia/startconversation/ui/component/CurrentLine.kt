/*
 * Shows the currently selected phone line as a tappable summary: a country flag, the line's name
 * and number, icons for the messaging features it supports, and a chevron. CurrentLine builds one
 * modifier chain and lays out the content, and LineTags adds the feature icons beside the number.
 * `line.isClickable` controls both the click handler and whether the chevron is visible, so the
 * chevron appears only when tapping does something.
 */
package com.garrotia.startconversation.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.garrotia.startconversation.R
import androidx.compose.animation.AnimatedVisibility as AnimatedContentVisibility
import unnamed.withColor
import unnamed.AppTheme
import unnamed.CountryFlagResourceMapper
import unnamed.IconComposable as AppIcon
import unnamed.IconTint
import unnamed.LineSelectionState
import unnamed.PlainText as AppText
import unnamed.isCompact
import unnamed.whatsapp

/**
 * The ColumnScope receiver is needed for `align(Alignment.CenterHorizontally)`, which centres the
 * block within the parent column.
 */
@Composable
fun ColumnScope.CurrentLine(
    line: LineSelectionState,
    onLineClicked: () -> Unit = {}
) {
    // Modifier order matters here. Clip comes before clickable, so the press ripple stays inside
    // the small shape. Padding comes after clickable, so the padded margin is part of the tap
    // area. Merged semantics make accessibility services treat the whole line as one node.
    val modifier = Modifier
        .testTag("current-line")
        .semantics(mergeDescendants = true) {}
        .align(Alignment.CenterHorizontally)
        .clip(AppTheme.shapes.small)
        .let { if (line.isClickable) it.clickable(onClick = onLineClicked) else it }
        // Compact layouts skip the outer padding
        .let { if (!AppTheme.dimensions.isCompact) it.padding(AppTheme.dimensions.spacing.padding) else it }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // If the mapper has no flag for the country code, the default flag drawable is used. A
            // new mapper is created on every recomposition.
            AppIcon(
                painterResource(CountryFlagResourceMapper().flagFor(line.countryCode) ?: R.drawable.ic_flag_default),
                Modifier.testTag("line-country-flag"),
                tint = IconTint.original()
            )
            // `weight(1f, false)` lets the text column shrink to the space left after the flag and
            // chevron without forcing it to fill that space.
            Column(
                modifier = Modifier.weight(1f, false),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.tagSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AppText(
                    line.name,
                    Modifier.testTag("line-name"),
                    style = AppTheme.typography.body.withColor(AppTheme.colors.content.secondary)
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AppText(
                        line.number,
                        Modifier.testTag("line-number"),
                        style = AppTheme.typography.body.withColor(AppTheme.colors.content.secondary)
                    )
                    // This spacer keeps the number apart from the feature icons. It is added even
                    // when LineTags shows nothing.
                    Spacer(modifier = Modifier.width(AppTheme.dimensions.spacing.tagSpacing))

                    LineTags(line)
                }
            }
            // The chevron fades in or out when `isClickable` changes, instead of appearing or
            // disappearing abruptly.
            AnimatedContentVisibility(visible = line.isClickable) {
                AppIcon(
                    painterResource(R.drawable.ic_chevron),
                    Modifier.testTag("multiple-lines-chevron")
                )
            }
        }
    }
}

/**
 * Each feature flag is checked on its own, so any combination of icons can appear, including none.
 */
@Composable
private fun RowScope.LineTags(line: LineSelectionState) {
    if (line.supportsWhatsApp) {
        // The WhatsApp icon keeps the WhatsApp colour instead of the default tint.
        AppIcon(
            painterResource(R.drawable.ic_whatsapp),
            Modifier.testTag("line-whatsapp-icon"),
            tint = IconTint.tinted(AppTheme.colors.whatsapp)
        )
    }
    // The SMS and MMS descriptions come from string resources and, through the merged semantics,
    // are read out as part of the line.
    if (line.supportsSms) {
        AppIcon(
            painterResource(R.drawable.ic_sms),
            Modifier.testTag("line-sms-icon"),
            contentDescription = stringResource(R.string.line_sms_supported)
        )
    }
    if (line.supportsMms) {
        AppIcon(
            painterResource(R.drawable.ic_mms),
            Modifier.testTag("line-mms-icon"),
            contentDescription = stringResource(R.string.line_mms_supported)
        )
    }
}
