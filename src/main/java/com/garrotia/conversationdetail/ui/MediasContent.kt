/*
 * Composable content that draws one AttachmentWrapper per previewed media inside the receiver
 * scope. Each tile gets a one-based layout id, a test tag combining message and media index, and a
 * fixed 130 dp size. A click reports the tapped media, except on the fourth tile when more than
 * four medias exist, where every media from the fourth on is reported.
 */
package com.garrotia.conversationdetail.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.p
import androidx.constraintlayout.compose.t
import unnamed.ConversationContent
import unnamed.MediaViewState
import unnamed.ValueRef

class MediasContent(
    private val contentTracker: MutableState<Unit>,
    private val invalidationStrategy: p,
    private val compositionSource: ValueRef<CompositionSource>,
    private val mediasToPreview: List<MediaViewState>,
    private val content: ConversationContent.Medias,
    private val onMediaClicked: (List<MediaViewState>) -> Unit,
    private val index: Int
) : @Composable t.() -> Unit {
    @Composable
    override fun invoke(composable: t) {
        contentTracker.value = Unit
        // Content is set only while the source is still Unknown and d() returns null, so a source
        // already set is kept.
        if (invalidationStrategy.d() == null && compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        mediasToPreview.forEachIndexed { mediaIndex, media ->
            composable.apply {
                // With 7 medias the fourth tile gets imagesLeft 3; every other tile, and any total
                // of four or fewer, gets null.
                AttachmentWrapper(
                    modifier = Modifier
                        .clickable {
                            // This reads content.medias rather than mediasToPreview: with 6 medias
                            // the fourth tile passes drop(3), the medias at indices 3 to 5.
                            if (mediaIndex == 3 && content.medias.size > 4) {
                                onMediaClicked(content.medias.drop(3))
                            } else {
                                onMediaClicked(listOf(media))
                            }
                        }
                        .testTag("conversation-detail-message-$index-media-$mediaIndex")
                        .size(130.dp)
                        .layoutId("item${(mediaIndex + 1)}"),
                    fileUri = media.attachment.uri,
                    contentDescription = media.attachment.name,
                    type = media.type,
                    // Only the fourth tile shows how many medias are not previewed
                    imagesLeft = (content.medias.size - 4).takeIf { (mediaIndex + 1) == 4 && it > 0 }
                )
            }
        }
    }

}
