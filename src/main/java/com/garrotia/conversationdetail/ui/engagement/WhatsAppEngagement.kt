/*
 * Renders a WhatsApp template message by emitting one composable per component. The components are
 * first ordered with WeightComparator, so the on-screen order is whatever that comparator yields,
 * not the order they arrive in. Media headers show an image or a video thumbnail, text headers and
 * footers show plain Text, and the body uses ExpandableText with read more and show less labels.
 * Each rendered element carries a test tag so UI tests can locate it by part.
 */
package com.garrotia.conversationdetail.ui.engagement

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.garrotia.conversationdetail.ui.viewstate.MessageContentViewState
import com.garrotia.design.compose.atom.AsyncVideoThumbnail
import unnamed.AsyncImage
import unnamed.ExpandableText
import unnamed.ExpandableTextLabels
import androidx.compose.ui.layout.ContentScale as ImageScale
import unnamed.LayoutScope
import unnamed.ResourceIds2
import unnamed.Text
import unnamed.TractorTheme

@Composable
fun LayoutScope.WhatsAppTemplate(
    content: MessageContentViewState.WhatsApp.Template
) {
    // sortedWith returns a new sorted list, so content.components keeps its original order, and
    // only the rendering follows the comparator.
    return content.components
        .sortedWith(MessageContentViewState.WhatsApp.Template.Component.WeightComparator)
        .forEach {
            when (it) {
                is MessageContentViewState.WhatsApp.Template.Component.Header.Media -> {
                    // Only the IMAGE and VIDEO formats produce output, so a media header in any
                    // other format takes no space at all.
                    when (it.format) {
                        MessageContentViewState.WhatsApp.Template.Component.Header.Media.Format.IMAGE -> {
                            // Image and video headers share the test tag template-header-media, so
                            // a test can find the media header without knowing its format. Crop
                            // scaling at full width fills the width and trims what overflows.
                            AsyncImage(
                                modifier = Modifier
                                    .clip(TractorTheme.shapes.medium)
                                    .testTag("template-header-media")
                                    .fillMaxWidth(),
                                url = it.url,
                                contentDescription = "",
                                contentScale = ImageScale.Crop,
                            )
                        }
                        MessageContentViewState.WhatsApp.Template.Component.Header.Media.Format.VIDEO -> {
                            // The thumbnail is wrapped in a Box so that the clip to the theme's
                            // medium shape and the shared test tag apply around it. The thumbnail
                            // itself only gets full width.
                            Box(
                                modifier = Modifier
                                    .clip(TractorTheme.shapes.medium)
                                    .testTag("template-header-media")
                                    .fillMaxWidth()
                            ) {
                                AsyncVideoThumbnail(
                                    videoUrl = it.url,
                                    contentDescription = "",
                                    modifier = Modifier.fillMaxWidth(),
                                    contentScale = ImageScale.Crop,
                                )
                            }
                        }
                        else -> {} // Other formats are not shown
                    }
                }
                is MessageContentViewState.WhatsApp.Template.Component.Header.Text -> {
                    Text(
                        modifier = Modifier
                            .testTag("template-header-text"),
                        text = it.text,
                        style = TractorTheme.typography.body,
                    )
                }
                is MessageContentViewState.WhatsApp.Template.Component.Body -> {
                    // The body can be long, so it is collapsible. The expand and collapse labels
                    // are read with stringResource during composition, so they match the current
                    // resources configuration.
                    ExpandableText(
                        modifier = Modifier
                            .testTag("template-body"),
                        text = it.text,
                        style = TractorTheme.typography.body,
                        labels = ExpandableTextLabels(
                            expandText = stringResource(ResourceIds2.common_readmore),
                            collapseText = stringResource(ResourceIds2.common_showless),
                        ),
                    )
                }
                is MessageContentViewState.WhatsApp.Template.Component.Footer -> {
                    // The footer uses the same body style as the header text. Unsupported
                    // components, handled in the next branch, emit nothing.
                    Text(
                        modifier = Modifier
                            .testTag("template-footer"),
                        text = it.text,
                        style = TractorTheme.typography.body,
                    )
                }
                is MessageContentViewState.WhatsApp.Template.Component.Unsupported -> {}
            }
        }
}
