/*
 * Renders a call quality settings screen from a view model's state flows. It always shows a
 * roaming row. When a visibility flag is true, it also shows a network quality row and a caption
 * that ends in a tappable link. Content gets the view model, runs its init, collects three flows
 * and passes each row's label resource and click callback to QualitySection. BitrateCaption marks
 * the link span with LINK_TAG, so its click handler can tell link taps from taps on the plain
 * caption text.
 */
package com.garrotia.preferences.call_quality

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.molecule.button.BorderlessButton
import com.garrotia.design.compose.molecule.button.ButtonStyle
import com.garrotia.design.compose.molecule.listitem.ListItem

import unnamed.AppTheme
import unnamed.R

object CallQualityScreen {

    @Composable
    fun Content() {
        val viewModel: CallQualityViewModel = viewModel()
        // Keyed on Unit, so init runs once when Content enters composition rather than on every
        // recomposition; it runs again only if Content leaves and re-enters composition.
        LaunchedEffect(Unit) {
            viewModel.init()
        }
        // collectAsState recomposes the screen whenever these flows emit; the two labels are
        // handed on as nullable string resource ids.
        val roamingTitle by viewModel.roamingLabel.collectAsState()
        val networkQualityVisible by viewModel.networkQualityVisible.collectAsState()
        val networkQualityTitle by viewModel.bitrateLabel.collectAsState()

        Column(
            Modifier
                .padding(AppTheme.dimens.spacing.screenPadding),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing.itemGap),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            QualitySection(
                state = roamingTitle,
                title = R.string.calls_quality_roaming_title,
                itemTag = "roamingItem",
                textTag = "roamingText",
                buttonTag = "roamingSelectedText",
                onClick = viewModel::navigateToRoaming
            )

            // When this flag is false, both the network quality row and its bitrate caption are
            // left out of the column.
            if (networkQualityVisible) {
                QualitySection(
                    state = networkQualityTitle,
                    title = R.string.calls_quality_bitrate_title,
                    itemTag = "networkQualityItem",
                    textTag = "networkQualityText",
                    buttonTag = "networkQualitySelectedText",
                    onClick = viewModel::navigateToNetworkQuality
                )

                BitrateCaption(viewModel::navigateToBitrate)
            }
        }
    }

    /**
     * The whole list item and the trailing button call the same onClick, so either tap does the
     * same thing. The title is always shown, while a null state hides the trailing button
     * entirely.
     */
    @Composable
    fun QualitySection(
        state: Int?,
        title: Int,
        itemTag: String,
        textTag: String,
        buttonTag: String,
        onClick: () -> Unit,
    ) {
        ListItem(
            // The item's children are exposed as a single accessibility node
            modifier = Modifier.testTag(itemTag).semantics(mergeDescendants = true) {},
            onClick = onClick,
            shape = RoundedCornerShape(AppTheme.dimens.radius.listItem),
            headlineContent = {
                Text(
                    text = stringResource(title),
                    modifier = Modifier.testTag(textTag),
                    style = AppTheme.typography.body,
                )
            },
            trailingContent = {
                state?.let { value ->
                    BorderlessButton(
                        style = ButtonStyle.togglesStyle,
                        onClick = onClick,
                    ) {
                        Text(
                            text = stringResource(value),
                            modifier = Modifier.testTag(buttonTag),
                            style = AppTheme.typography.link,
                        )
                    }
                }
            }
        )
    }

    @Composable
    fun BitrateCaption(
        onClick: () -> Unit,
    ) {
        // The caption is drawn in the secondary text colour and followed by a space, so the link
        // text reads as a separate word.
        val annotatedString = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = AppTheme.colors.text.secondary,
                )
            ) {
                append(stringResource(R.string.calls_quality_bitrate_caption))
                append(" ")
            }

            // The annotation covers only the text appended before pop, which is the learn more
            // span. Its value is empty because only the tag is checked on click.
            pushStringAnnotation(tag = LINK_TAG, annotation = "")
            withStyle(
                SpanStyle(
                    color = AppTheme.colors.link.primary,
                )
            ) {
                append(stringResource(R.string.global_learn_more))
            }
            pop()
        }

        // The handler looks up LINK_TAG annotations at the single tapped offset. It finds one only
        // inside the learn more span, so taps on the grey caption text do nothing.
        Text(
            text = annotatedString,
            modifier = Modifier.testTag("networkQualityBitrateCaption"),
        ) { offset ->
            annotatedString.getStringAnnotations(tag = LINK_TAG, start = offset, end = offset)
                .firstOrNull()?.let {
                    onClick()
                }
        }
    }
}

/**
 * pushStringAnnotation and getStringAnnotations must use this same tag, or taps on the link are
 * never recognised.
 */
private const val LINK_TAG = "link"
