/*
 * Classifies each attachment once, at construction, into a typed display item carrying its name,
 * URI and icon, and exposes the list as a read-only state flow that nothing here changes later.
 * The screen reads that flow and calls openAttachment on a tap, which hands the item's path and
 * the toolbar colour to the router as a custom tab.
 */
package com.garrotia.mms.additional.attachments

import com.garrotia.entity.workspace.Attachment
import com.garrotia.navigation.IRouter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.AudioAdditionalAttachmentViewState
import androidx.lifecycle.ViewModel
import unnamed.ColorRes
import unnamed.CustomTabsConfig
import unnamed.DrawableRes
import unnamed.FileDisplayInfo
import unnamed.PdfAdditionalAttachmentViewState
import unnamed.PictureAdditionalAttachmentViewState
import unnamed.UriResolver
import unnamed.UrlAttachmentPlaceholder
import unnamed.VideoAdditionalAttachmentState

class AttachmentsViewModel @AssistedInject constructor(
    @Assisted
    private val medias: List<Attachment>,
    private val router: IRouter,
    private val fileInfoRepository: UriResolver,
) : ViewModel() {

    /**
     * Built during construction from the injected list, so it keeps the input's size and order,
     * and an empty list gives an empty value.
     */
    val attachmentsFlow: StateFlow<List<FileDisplayInfo>> = MutableStateFlow(medias.toAttachmentItems())

    fun openAttachment(item: FileDisplayInfo) {
        // PDFs and every other type open their URI in a custom tab, the app's way to show a web page.
        when (item) {
            is PdfAdditionalAttachmentViewState -> {
                router.openExternalApp(CustomTabsConfig(item.filePath, ColorRes.toolbar))
            }
            is AudioAdditionalAttachmentViewState,
            is VideoAdditionalAttachmentState,
            is PictureAdditionalAttachmentViewState,
            is UrlAttachmentPlaceholder -> {
                router.openExternalApp(CustomTabsConfig(item.filePath, ColorRes.toolbar))
            }
        }
    }

    /**
     * Checks run in order and the first match wins, so a URI the resolver reports as both image
     * and video becomes a picture item. For example, a URI that fails the image and video checks
     * but passes the audio check yields an audio item with the audio icon, and one that passes
     * none becomes a link placeholder.
     */
    private fun List<Attachment>.toAttachmentItems(): List<FileDisplayInfo> = map {
        when {
            fileInfoRepository.isImage(it.uri) ->
                PictureAdditionalAttachmentViewState(
                    fileName = it.name,
                    url = it.uri,
                    icon = DrawableRes.ic_picture,
                )
            fileInfoRepository.isVideo(it.uri) -> VideoAdditionalAttachmentState(
                fileName = it.name,
                url = it.uri,
                icon = DrawableRes.ic_video,
            )
            fileInfoRepository.isAudio(it.uri) -> AudioAdditionalAttachmentViewState(
                fileName = it.name,
                url = it.uri,
                icon = DrawableRes.ic_audio
            )
            fileInfoRepository.isPdf(it.uri) -> PdfAdditionalAttachmentViewState(
                fileName = it.name,
                url = it.uri,
                icon = DrawableRes.ic_pdf,
            )
            else -> {
                UrlAttachmentPlaceholder(
                    fileName = it.name,
                    url = it.uri,
                    icon = DrawableRes.ic_link,
                )
            }
        }
    }

    /**
     * Assisted factory: the caller supplies the attachment list, while the router and the resolver
     * come from injection.
     */
    @AssistedFactory
    interface AttachmentsViewModelFactory {
        fun create(medias: List<Attachment>): AttachmentsViewModel
    }
}
