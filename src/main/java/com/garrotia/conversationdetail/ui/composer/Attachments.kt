/*
 * Renders the composer's attachment strip: Attachments lays out one AttachmentPreview tile per
 * item of a MediaSection in a horizontally scrolling row, then an optional total-size label. Each
 * tile shows either a cropped image loaded from the item's path or, when there is no path, a
 * drawable icon above a one-line file name. A close button sits in the tile's top-end corner. This
 * code removes nothing itself; the close button only reports the tapped item through
 * onDeleteClicked.
 */
package com.garrotia.conversationdetail.ui.composer

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.garrotia.tractor.R
import unnamed.AttachmentItem
import unnamed.MediaSection
import unnamed.TractorText
import unnamed.TractorTheme
import unnamed.isTotalSizeExceeded
import unnamed.path
import unnamed.totalSize

/**
 * Draws one fixed 96dp tile; imagePath alone picks the layout, so fileName and icon are only used
 * when imagePath is null.
 */
@Composable
public fun AttachmentPreview(
    imagePath: String?,
    fileName: String?,
    @DrawableRes icon: Int,
    onCrossClick: () -> Unit,
) {
    // Clipping before the border keeps the cropped image inside the rounded shape that the border
    // traces.
    Box(
        modifier = Modifier
            .size(96.dp)
            .clip(TractorTheme.shapes.medium)
            .border(1.dp, TractorTheme.colors.border.secondary, TractorTheme.shapes.medium)
            .background(TractorTheme.colors.background.primary),
        contentAlignment = Alignment.Center,
    ) {
        when (imagePath != null) {
            true -> {
                AsyncImage(
                    model = imagePath,
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize().testTag("attachment-preview-image"),
                    contentScale = ContentScale.Crop,
                )
            }

            // Vertical biases of -0.2 and 0.2 push the icon and the name apart around the centre:
            // a 24dp-tall icon leaves 72dp of free height, so it sits 72 × (1 − 0.2) / 2 = 28.8dp
            // from the top instead of 36dp.
            false -> {
                Image(
                    painter = painterResource(icon),
                    contentDescription = "",
                    modifier = Modifier
                        .align(BiasAlignment(0f, -0.2f))
                        .testTag("attachment-preview-pdf-icon"),
                )

                // A null name shows as empty text, and a long name is cut to one ellipsized line.
                TractorText(
                    text = fileName ?: "",
                    modifier = Modifier
                        .align(BiasAlignment(0f, 0.2f))
                        .testTag("attachment-preview-pdf-filename"),
                    style = TractorTheme.typography.caption,
                    color = TractorTheme.colors.text.base,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // Declared last so it draws above the image or icon; clickable comes after padding, so
        // only the icon itself takes taps, not its padding.
        Image(
            modifier = Modifier
                .padding(TractorTheme.dimens.small)
                .align(Alignment.TopEnd)
                .clickable { onCrossClick() }
                .testTag("attachment-preview-remove-icon"),
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "",
        )
    }
}

@Composable
public fun Attachments(
    attachmentsViewState: MediaSection,
    onDeleteClicked: (AttachmentItem) -> Unit,
) {
    // An empty list draws no row, but the size label below still shows whenever totalSize is
    // non-null.
    if (attachmentsViewState.attachments.isNotEmpty()) {
        // Scroll is applied before padding, so the start padding belongs to the scrolled content
        // and moves with the tiles.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(
                    start = TractorTheme.dimens.medium,
                    top = TractorTheme.dimens.small,
                ),
            horizontalArrangement = Arrangement.spacedBy(TractorTheme.dimens.small),
        ) {
            attachmentsViewState.attachments.forEach {
                // Each lambda captures its own item, so a tap on a tile passes exactly that item
                // to onDeleteClicked.
                AttachmentPreview(
                    imagePath = it.path,
                    fileName = it.name,
                    icon = it.icon,
                    onCrossClick = { onDeleteClicked(it) },
                )
            }
        }
    }

    if (attachmentsViewState.totalSize != null) {
        // The !! is needed because the compiler cannot smart-cast the extension property totalSize
        // after the null check.
        TractorText(
            text = attachmentsViewState.totalSize!!,
            modifier = Modifier
                .padding(
                    start = TractorTheme.dimens.small,
                    top = TractorTheme.dimens.extraSmall,
                    end = TractorTheme.dimens.extraSmall,
                    bottom = TractorTheme.dimens.extraSmall,
                )
                .testTag("attachments-total-size"),
            style = TractorTheme.typography.label,
            color = when (attachmentsViewState.isTotalSizeExceeded) {
                // The label switches to the critical text colour while isTotalSizeExceeded is
                // true.
                true -> TractorTheme.colors.text.critical
                false -> TractorTheme.colors.text.base
            },
        )
    }
}
