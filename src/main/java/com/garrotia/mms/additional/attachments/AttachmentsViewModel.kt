package com.garrotia.mms.additional.attachments

import com.garrotia.entity.workspace.Attachment
import com.garrotia.navigation.IRouter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.AttachmentFileInfoRepository
import unnamed.AudioAdditionalAttachmentViewState
import unnamed.BrowserTopBar
import androidx.lifecycle.ViewModel
import unnamed.FilePreviewScreen
import unnamed.InAppBrowserWithRetryScreen
import unnamed.LocalDs
import unnamed.PdfAdditionalAttachmentViewState
import unnamed.PictureAdditionalAttachmentViewState
import unnamed.StoredFileInfo
import unnamed.UrlAttachmentPlaceholder
import unnamed.VideoAdditionalAttachmentState

class AttachmentsViewModel @AssistedInject constructor(
    @Assisted
    private val medias: List<Attachment>,
    private val router: IRouter,
    private val fileInfoRepository: AttachmentFileInfoRepository,
) : ViewModel() {

    /**
     * Built once at construction. No reference to the mutable flow is kept, so nothing in this
     * class emits a new list.
     */
    val attachmentsFlow: StateFlow<List<StoredFileInfo>> = MutableStateFlow(medias.toAttachmentItems())

    fun openAttachment(item: StoredFileInfo) {
        // Only PDFs go to the file preview. Every other type opens its URI in the in-app browser.
        when (item) {
            is PdfAdditionalAttachmentViewState -> {
                router.push(FilePreviewScreen(item.filePath))
            }
            is AudioAdditionalAttachmentViewState,
            is VideoAdditionalAttachmentState,
            is PictureAdditionalAttachmentViewState,
            is UrlAttachmentPlaceholder -> {
                router.push(
                    InAppBrowserWithRetryScreen(
                        url = item.filePath,
                        topBarConfig = BrowserTopBar.Default,
                    )
                )
            }
        }
    }

    /**
     * Checks run in order and the first match wins, so a URI that passes several tests gets the
     * earliest type. Anything unmatched becomes a link placeholder. The output keeps the input
     * order and size, and an empty input gives an empty list.
     */
    private fun List<Attachment>.toAttachmentItems(): List<StoredFileInfo> = map {
        when {
            fileInfoRepository.isPicture(it.uri) ->
                PictureAdditionalAttachmentViewState(
                    fileName = it.name,
                    filePath = it.uri,
                    icon = LocalDs.drawable.ic_picture,
                )
            fileInfoRepository.isVideo(it.uri) -> VideoAdditionalAttachmentState(
                fileName = it.name,
                filePath = it.uri,
                icon = LocalDs.drawable.ic_video,
            )
            fileInfoRepository.isAudio(it.uri) -> AudioAdditionalAttachmentViewState(
                fileName = it.name,
                filePath = it.uri,
                icon = LocalDs.drawable.ic_audio
            )
            fileInfoRepository.isPDF(it.uri) -> PdfAdditionalAttachmentViewState(
                fileName = it.name,
                filePath = it.uri,
                icon = LocalDs.drawable.ic_pdf,
            )
            else -> {
                UrlAttachmentPlaceholder(
                    fileName = it.name,
                    filePath = it.uri,
                    icon = LocalDs.drawable.ic_link,
                )
            }
        }
    }

    /**
     * The screen's creationCallback uses this to pass the attachment list at creation.
     */
    @AssistedFactory
    interface AttachmentsViewModelFactory {
        fun create(medias: List<Attachment>): AttachmentsViewModel
    }
}
