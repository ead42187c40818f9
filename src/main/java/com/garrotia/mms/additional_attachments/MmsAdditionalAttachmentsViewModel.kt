/*
 * Turns the media handed to the attachments modal into list items and handles taps on them.
 * submitMedia either closes the screen when there is nothing to show, or maps each media item to
 * an image or file attachment and publishes the result. onAttachmentClicked reports the open to
 * the controller and navigates to the matching preview.
 */
package com.garrotia.mms.additional_attachments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrotia.navigation.IRouter

import kotlinx.coroutines.launch

import unnamed.ConversationId
import unnamed.FileAttachment
import unnamed.FileMedia
import unnamed.FilePreviewDestination
import unnamed.FilePreviewSource
import unnamed.IconResources
import unnamed.ImageAttachment
import unnamed.ImageMedia
import unnamed.ImagePreviewDestination
import unnamed.MmsAttachment
import unnamed.MmsController
import unnamed.MmsMedia
import unnamed.vf1

class MmsAdditionalAttachmentsViewModel(private val router: IRouter, private val controller: MmsController) : ViewModel() {
    val attachments = vf1<List<MmsAttachment>>()

    fun onAttachmentClicked(attachment: MmsAttachment, conversationId: String, messageId: String) {
        // launch returns at once, so the navigation below does not wait for the open to be
        // reported.
        viewModelScope.launch { controller.onAttachmentOpened(ConversationId(conversationId), messageId) }
        when (attachment) {
            is FileAttachment -> router.navigate(
                FilePreviewDestination(
                    attachment.url,
                    FilePreviewSource.ATTACHMENTS
                )
            )
            is ImageAttachment -> router.navigate(
                ImagePreviewDestination(
                    attachment.url,
                )
            )
        }
    }

    fun submitMedia(mediaList: List<MmsMedia>) {
        when {
            // An empty list, for example when the arguments lacked one, leaves nothing to show, so
            // the screen is closed.
            mediaList.isEmpty() -> router.navigateBack()
            else -> mapToAttachments(mediaList)
        }
    }

    private fun mapToAttachments(mediaList: List<MmsMedia>) {
        val attachments = mediaList.map {
            when (it) {
                is ImageMedia -> ImageAttachment(it.url, (it.displayName ?: it.fileName) ?: "", IconResources.imageAttachmentIcon)
                is FileMedia -> FileAttachment(it.url, (it.displayName ?: it.fileName) ?: "", IconResources.fileAttachmentIcon)
            }
        }
        this.attachments.p(attachments)
    }
}
