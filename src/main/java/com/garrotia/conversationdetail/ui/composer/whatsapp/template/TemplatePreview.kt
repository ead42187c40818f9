/*
 * Renders template cards in Compose. TemplateItem shows a template's name, an optional category
 * and a preview box. Unsupported templates get a disabled background, no click handler and a
 * warning row. ShimmerTemplateItem draws a loading placeholder with the same outer shape.
 * TemplatePreview keeps expand state for each template, and Preview reports through onTruncated
 * when collapsed header or body text overflows, which turns on the show more toggle. toPlainText
 * builds each component's annotated text with placeholders filled from example values.
 */
package com.garrotia.conversationdetail.ui.composer.whatsapp.template

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.atom.AsyncVideoThumbnail
import com.garrotia.entity.template.TemplateComponent
import unnamed.AsyncImage
import unnamed.DrawableRes
import unnamed.Icon
import unnamed.ResourceIds
import androidx.compose.material.Text
import unnamed.TractorTheme
import unnamed.noRippleClickable
import unnamed.shimmerBrush
import unnamed.withColor
import unnamed.withFontWeight

/**
 * Draws the banner, header, body and footer for one template. Collapsed, the banner is only a
 * media-type icon, the header is limited to 1 line, the body to 2 lines, and the footer is hidden.
 * Expanded, the media loads and text has no line limit. onTruncated runs from layout callbacks, so
 * it can fire on any layout pass and for both header and body. The caller must therefore tolerate
 * repeated calls.
 */
@Composable
private fun Preview(
    template: TemplateItemViewState,
    isExpanded: Boolean,
    onTruncated: () -> Unit,
) {
    // With no banner, nothing is drawn here, neither the media nor its icon.
    if (template.banner != null) {
        if (isExpanded) {
            // Video banners show a thumbnail inside a clipped box. Every other format is loaded as
            // an image, with the generic image drawable used as both placeholder and error
            // fallback.
            if (template.bannerFormat == TemplateComponent.Format.VIDEO) {
                Box(
                    modifier = Modifier
                        .clip(TractorTheme.shapes.small)
                        .testTag("template-preview-header-video")
                        .fillMaxWidth()
                ) {
                    AsyncVideoThumbnail(
                        videoUrl = template.banner,
                        contentDescription = "",
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.Crop,
                    )
                }
            } else {
                AsyncImage(
                    template.banner,
                    "",
                    modifier = Modifier
                        .clip(TractorTheme.shapes.small)
                        .testTag("template-preview-header-media")
                        .fillMaxWidth(),
                    placeholder = painterResource(DrawableRes.ic_image),
                    error = painterResource(DrawableRes.ic_image),
                    contentScale = ContentScale.Crop,
                )
            }
        } else {
            // In collapsed mode the banner is not loaded at all. Only an icon shows its kind:
            // video for VIDEO, image for anything else.
            Row(
                horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.extraSmall),
            ) {
                Icon(
                    painter = painterResource(
                        if (template.bannerFormat == TemplateComponent.Format.VIDEO)
                            DrawableRes.ic_video
                        else
                            DrawableRes.ic_image
                    ),
                    size = TractorTheme.dimens.iconSize.medium,
                )
            }
        }
    }

    if (template.header != null) {
        // The header reports overflow the same way as the body, so a long header alone can make
        // the card expandable.
        Text(
            text = template.header.toPlainText(),
            modifier = Modifier.testTag("template-preview-header-text"),
            style = TractorTheme.typography.body,
            maxLines = if (isExpanded) Int.MAX_VALUE else 1,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { layout -> if (layout.hasVisualOverflow) onTruncated() },
        )
    }

    // The body is always shown. Collapsed at 2 lines, a body of three or more lines sets
    // hasVisualOverflow and triggers onTruncated.
    Text(
        text = template.body.toPlainText(),
        modifier = Modifier.testTag("template-preview-body"),
        style = TractorTheme.typography.body,
        maxLines = if (isExpanded) Int.MAX_VALUE else 2,
        overflow = TextOverflow.Ellipsis,
        onTextLayout = { layout -> if (layout.hasVisualOverflow) onTruncated() },
    )

    // The footer is shown only when expanded, with no line limit and no overflow callback, so it
    // never makes the preview expandable by itself.
    if (isExpanded && template.footer != null) {
        Text(
            text = template.footer.toPlainText(),
            modifier = Modifier.testTag("template-preview-footer"),
            style = TractorTheme.typography.body,
        )
    }
}

/**
 * Follows TemplateItem's layout while data loads: a full-width title bar, a 70dp category bar,
 * then a secondary-colored box with two body-line bars. Every bar uses the same brush. Bar heights
 * reuse a font size's number as dp, so a 16sp style gives a 16dp bar that ignores the user's font
 * scale.
 */
@Composable
fun ShimmerTemplateItem(brush: Brush = shimmerBrush()) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(TractorTheme.shapes.large)
            .background(TractorTheme.colors.background.primary)
            .padding(TractorTheme.dimens.spacing.medium)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(TractorTheme.typography.subtitle.fontSize.value.dp)
                .background(
                    brush = brush,
                    shape = TractorTheme.shapes.small,
                )
        )
        Spacer(modifier = Modifier.height(TractorTheme.dimens.spacing.small))
        Box(
            modifier = Modifier
                .width(70.dp)
                .height(TractorTheme.typography.body.fontSize.value.dp)
                .background(
                    brush = brush,
                    shape = TractorTheme.shapes.small,
                )
        )
        Spacer(modifier = Modifier.height(TractorTheme.dimens.spacing.medium))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(TractorTheme.shapes.medium)
                .background(TractorTheme.colors.background.secondary)
                .padding(TractorTheme.dimens.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.small),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(TractorTheme.typography.body.fontSize.value.dp)
                    .background(
                        brush = brush,
                        shape = TractorTheme.shapes.small,
                    )
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(TractorTheme.typography.body.fontSize.value.dp)
                    .background(
                        brush = brush,
                        shape = TractorTheme.shapes.small,
                    )
            )
        }
    }
}

@Composable
fun TemplateItem(
    template: TemplateItemViewState,
    onSelected: () -> Unit,
) {
    // Drives the background color, whether a click handler is attached, and whether the
    // unsupported row is shown.
    val isSupported = template.isSupported

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(TractorTheme.shapes.large)
            .background(
                if (isSupported) {
                    TractorTheme.colors.background.primary
                } else {
                    TractorTheme.colors.background.disabled
                }
            )
            .let {
                if (isSupported) {
                    it.clickable(onClick = onSelected)
                } else {
                    it
                }
            }
            .padding(TractorTheme.dimens.spacing.medium),
    ) {
        Text(
            text = template.name,
            modifier = Modifier
                .testTag("template-name")
                .fillMaxWidth(),
            style = TractorTheme.typography.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The category text and the spacer above it appear only together, so a missing category
        // leaves no extra gap.
        if (template.category != null) {
            Spacer(modifier = Modifier.height(TractorTheme.dimens.spacing.extraSmall))
            Text(
                text = template.category,
                modifier = Modifier
                    .testTag("template-category")
                    .fillMaxWidth(),
                style = TractorTheme.typography.caption.withColor(TractorTheme.colors.text.secondary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        Spacer(modifier = Modifier.height(TractorTheme.dimens.spacing.medium))

        // The preview owns its own expand state, so expanding it does not go through onSelected.
        TemplatePreview(template)

        // Shown below the preview only for unsupported templates. The text is cut to one line with
        // an ellipsis.
        if (!isSupported) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = TractorTheme.dimens.spacing.small),
                horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(DrawableRes.ic_unsupported),
                    modifier = Modifier.testTag("template-unsupported-icon"),
                    size = TractorTheme.dimens.iconSize.medium,
                )

                Text(
                    text = stringResource(ResourceIds.template_unsupported),
                    modifier = Modifier.testTag("template-unsupported-text"),
                    style = TractorTheme.typography.body
                        .withColor(TractorTheme.colors.text.secondary)
                        .withFontWeight(FontWeight.Bold),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Both flags are remembered with the template as key, so a different template starts collapsed and
 * non-expandable. isExpandable only ever becomes true, through onTruncated, and is reset only by a
 * new key. Expanding removes the line limits and so ends the overflow, but the toggle stays
 * available to collapse again. Clicking the preview box or the toggle text flips isExpanded.
 */
@Composable
fun TemplatePreview(
    template: TemplateItemViewState,
) {
    var isExpanded by remember(template) {
        mutableStateOf(false)
    }
    var isExpandable by remember(template) {
        mutableStateOf(false)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(TractorTheme.shapes.medium)
            .background(TractorTheme.colors.background.secondary)
            .let {
                // Without overflow the box has no click handler, so short templates do not react
                // to taps.
                if (isExpandable) {
                    it.noRippleClickable { isExpanded = !isExpanded }
                } else {
                    it
                }
            }
            .padding(TractorTheme.dimens.spacing.medium)
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.spacing.small),
    ) {
        // Setting isExpandable from a layout callback causes a recomposition that adds the click
        // handler and the toggle text.
        Preview(
            template = template,
            isExpanded = isExpanded,
            onTruncated = { isExpandable = true }
        )

        if (isExpandable) {
            // The label shows show_less while expanded and show_more while collapsed.
            Text(
                text = stringResource(
                    if (isExpanded) ResourceIds.show_less else ResourceIds.show_more
                ),
                style = TractorTheme.typography.body,
                color = TractorTheme.colors.text.action,
                modifier = Modifier.let {
                    if (isExpandable) {
                        it.noRippleClickable { isExpanded = !isExpanded }
                    } else {
                        it
                    }
                },
            )
        }
    }
}

// Replaces each {{n}} placeholder with the matching example value, keeping the braces and highlighting it.
@Composable
private fun TemplateItemViewState.Component.toPlainText() =
    buildAnnotatedString {
        // Captures any non-empty run of characters other than a closing brace between double
        // braces, so both {{1}} and {{name}} match.
        val regex = """\{\{([^}]+)\}\}""".toRegex()
        var lastMatchEndIndex = 0

        regex.findAll(text).forEach { match ->
            append(text.substring(lastMatchEndIndex, match.range.first))

            val matchText = match.groupValues[1]
            // Numeric placeholders are 1-based indexes into examples. With examples ["Ana", "42"],
            // "Hi {{1}}, code {{2}}, {{3}}" becomes "Hi {{Ana}}, code {{42}}, {{3}}". Index 3 has
            // no example, and {{0}} looks up index -1, so both keep their original text.
            // Non-numeric names such as {{name}} are always kept.
            val intIndex = matchText.toIntOrNull()
            val chosenExample = when (intIndex) {
                null -> matchText
                else -> this@toPlainText.examples.getOrNull(intIndex - 1) ?: matchText
            }

            // The substituted value and its braces are drawn in the secondary text color, setting
            // them apart from the literal template text.
            withStyle(SpanStyle(color = TractorTheme.colors.text.secondary)) {
                append("""{{$chosenExample}}""")
            }

            // range.last is inclusive, so +1 moves the cursor to the first character after the
            // closing braces.
            lastMatchEndIndex = match.range.last + 1
        }

        // Appends the text after the last placeholder. When there are no matches, the whole text
        // is appended here unchanged.
        if (lastMatchEndIndex < text.length) {
            append(text.substring(lastMatchEndIndex))
        }
    }
