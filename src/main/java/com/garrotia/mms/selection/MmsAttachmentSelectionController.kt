/*
 * Turns attachment-picker events into calls on the injected use cases and router, wrapping each
 * raw conversation id string in ConversationId first. Photo, file and document-scanning clicks
 * share one call that differs only by MediaType, while camera clicks and chosen files go to the
 * file-selection use case.
 */
package com.garrotia.mms.selection

import com.garrotia.entity.conversation.MediaType
import com.garrotia.navigation.IRouter
import unnamed.ConversationId
import unnamed.FileSelectedUseCase
import unnamed.MmsAttachmentSelectionListener
import unnamed.TrackMmsAttachmentTypeSelectedUseCase

class MmsAttachmentSelectionController(
    private val fileSelectedUseCase: FileSelectedUseCase,
    private val trackMmsAttachmentTypeSelectedUseCase: TrackMmsAttachmentTypeSelectedUseCase,
    private val router: IRouter
) : MmsAttachmentSelectionListener {

    override suspend fun onCameraClicked(conversationId: String?) {
        // A null conversation id makes a camera click a no-op, with nothing forwarded.
        conversationId?.let { fileSelectedUseCase.b(ConversationId(it)) }
    }

    override suspend fun onPhotoClicked(conversationId: String) {
        trackMmsAttachmentTypeSelectedUseCase.c(ConversationId(conversationId), MediaType.PHOTO)
    }

    override suspend fun onFileClicked(conversationId: String) {
        trackMmsAttachmentTypeSelectedUseCase.c(ConversationId(conversationId), MediaType.FILE)
    }

    override suspend fun onDocumentScanningClicked(conversationId: String) {
        trackMmsAttachmentTypeSelectedUseCase.c(ConversationId(conversationId), MediaType.DOCUMENT_SCANNING)
    }

    override suspend fun onFilesSelected(uris: List<String>, conversationId: String) {
        fileSelectedUseCase.a(uris, ConversationId(conversationId))
        // Runs only after the suspending file hand-off returns; if that call throws, the router is
        // never reached.
        router.h()
    }
}
