/*
 * Backs an MMS attachment picker for one messaging channel. onLaunch loads file limits for a
 * conversation and publishes the formatted result as state. The file and scan callbacks pass file
 * URIs to the selection use case, then either notify the ChannelListener view through the router
 * or emit a formatted message on errors. The type-selection methods only hand a media type to the
 * tracking use case. File selection and tracking run on the injected appScope, while loading
 * limits, scanning and scan errors run on viewModelScope.
 */
package com.garrotia.mms.selection

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.garrotia.entity.conversation.MediaType
import com.garrotia.entity.workspace.MessagingChannel
import com.garrotia.navigation.IRouter
import java.io.File
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.MediaFileProvider
import unnamed.ChannelListener
import androidx.lifecycle.ViewModel
import unnamed.ConversationId
import unnamed.AttachmentSelectionResult
import unnamed.MmsAttachmentSelectionState
import unnamed.MmsAttachmentSelectionUseCase
import unnamed.MmsAttachmentTrackingUseCase
import unnamed.MmsLimitFormatter

class MmsAttachmentSelectionViewModel(
    private val channel: MessagingChannel,
    private val fileSelectedUseCase: MmsAttachmentSelectionUseCase,
    private val trackMmsAttachmentTypeSelectedUseCase: MmsAttachmentTrackingUseCase,
    private val mapper: MmsLimitFormatter,
    private val router: IRouter,
    private val appScope: AppScope,
    private val fileProvider: MediaFileProvider,
    private val fileProviderAuthority: String
) : ViewModel() {

    /**
     * Stays null until onLaunch gets a non-null result, so collectors must treat null as not
     * loaded yet.
     */
    private val mutableState = MutableStateFlow<MmsAttachmentSelectionState?>(null)
    val state: StateFlow<MmsAttachmentSelectionState?> = mutableState

    /**
     * With one extra slot and DROP_OLDEST, emit never suspends, and a second message sent before
     * collection replaces the first. With no replay, a message sent while nothing collects is
     * lost.
     */
    private val mutableErrors = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val errors: SharedFlow<String> = mutableErrors

    fun onLaunch(conversationId: String?, lineId: Int) {
        viewModelScope.launch {
            // A null id returns before any loading, so the state keeps its previous value.
            conversationId ?: return@launch
            // A null result from initFileSelector leaves the state unchanged.
            fileSelectedUseCase.initFileSelector(conversationId, lineId, channel)?.run {
                // The use case result goes through the mapper, and only the mapped limits reach
                // the state.
                mapper.getFileLimits(this@run)
                    .run { mutableState.emit(this) }
            }
        }
    }

    fun onFilesSelected(uris: List<String>, conversationId: String, lineId: Int, phoneNumber: String) {
        appScope.launch {
            // Each limit result carries the one value its error message needs, which the mapper
            // turns into text.
            when (val vr = fileSelectedUseCase.onFilesSelected(
                uris = uris,
                conversationId = conversationId,
                lineId = lineId,
                phoneNumber = phoneNumber,
                channel = channel
            )) {
                is AttachmentSelectionResult.MediaSizeLimitExceeded -> mutableErrors.emit(mapper.formatAttachmentMaxSize(vr.maxSize))
                is AttachmentSelectionResult.TotalSizeLimitExceeded -> mutableErrors.emit(mapper.formatTotalSizeLimit(vr.totalSizeLimit))
                is AttachmentSelectionResult.MaxNumberOfFilesExceeded -> mutableErrors.emit(mapper.formatTotalSize(vr.maxNumberOfFiles))
                // Added files are shown in the conversation. Limit results emit an error instead
                // and stay on this screen.
                AttachmentSelectionResult.Success -> router.callViewDelegateByType<ChannelListener> {
                    onAttachmentUpdated(ConversationId(conversationId))
                }
                // No error and no listener call, so the screen shows nothing for this case.
                AttachmentSelectionResult.LineConfigurationMissing -> Unit
            }
        }
    }

    fun onDocumentScanned(conversationId: String, context: Context, tmpScanFilePath: String, lineId: Int, externalNumber: String) {
        viewModelScope.launch {
            // Turns the scan's temp file path into a URI for the configured authority, so the scan
            // reaches the use case as a URI string, the same form as picked files.
            val uri = fileProvider.getUriForFile(
                context,
                fileProviderAuthority,
                File(tmpScanFilePath)
            )

            // The result is not inspected here, so ChannelListener is notified whatever
            // onFilesSelected returns.
            fileSelectedUseCase.onFilesSelected(
                uris = listOf(uri.toString()),
                conversationId = conversationId,
                lineId = lineId,
                phoneNumber = externalNumber,
                channel = channel
            )

            router.callViewDelegateByType<ChannelListener> {
                onAttachmentUpdated(ConversationId(conversationId))
            }
        }
    }

    fun displayScanFailedError() {
        viewModelScope.launch {
            // A failed scan reuses the errors flow, and the message text comes from getLimitTitle.
            mutableErrors.emit(mapper.getLimitTitle())
        }
    }

    /**
     * Each of these methods records one fixed MediaType for the conversation and changes no state.
     */
    fun onPhotoTypeSelected(conversationId: String) {
        appScope.launch {
            trackMmsAttachmentTypeSelectedUseCase.trackMmsCreationFunnelAttachmentTypeSelected(conversationId, MediaType.PHOTO)
        }
    }

    fun onVideoTypeSelected(conversationId: String) {
        appScope.launch {
            trackMmsAttachmentTypeSelectedUseCase.trackMmsCreationFunnelAttachmentTypeSelected(conversationId, MediaType.VIDEO)
        }
    }

    fun onFileTypeSelected(conversationId: String) {
        appScope.launch {
            trackMmsAttachmentTypeSelectedUseCase.trackMmsCreationFunnelAttachmentTypeSelected(conversationId, MediaType.FILE)
        }
    }

    fun onScanTypeSelected(conversationId: String) {
        appScope.launch {
            trackMmsAttachmentTypeSelectedUseCase.trackMmsCreationFunnelAttachmentTypeSelected(conversationId, MediaType.DOCUMENT_SCANNING)
        }
    }

    fun onAudioTypeSelected(conversationId: String) {
        appScope.launch {
            trackMmsAttachmentTypeSelectedUseCase.trackMmsCreationFunnelAttachmentTypeSelected(conversationId, MediaType.AUDIO)
        }
    }

    /**
     * Lets the channel be supplied at creation time while the implementation provides the other
     * constructor dependencies.
     */
    fun interface Factory {
        fun create(channel: MessagingChannel): MmsAttachmentSelectionViewModel
    }
}
