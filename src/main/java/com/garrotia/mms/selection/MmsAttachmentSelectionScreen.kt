/*
 * Shows a bottom sheet that offers image, document, audio, video and scan rows for an MMS
 * attachment, one row for each kind whose entry in the view model's state is non-null. Tapping a
 * row first reports the chosen type to the view model, then opens a system picker or the ML Kit
 * document scanner. Picked items get persistable read permission and go back to the view model as
 * URI strings with the conversation, line and external number, after which the sheet hides.
 * Single-select contracts are used only when remainingFilesCount is exactly 1. Messages from the
 * view model's errors flow appear as error alerts.
 */
package com.garrotia.mms.selection

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.hilt.getViewModel
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.SheetNavigator
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.entity.workspace.MessagingChannel
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import unnamed.FeedbackStyle
import unnamed.HorizontalDivider
import unnamed.Icon
import unnamed.ListItem
import unnamed.LocalAlertHost
import unnamed.PickMultipleVisualMediaOfTypes
import unnamed.PickVisualMediaOfTypes
import unnamed.R
import unnamed.Text
import unnamed.TractorTheme

/**
 * Every launcher callback captures the constructor values and passes them back to the view model.
 * allowedMimeTypes is split by prefix into the type lists each picker receives, and
 * remainingFilesCount picks single or multiple selection contracts.
 */
data class MmsAttachmentSelectionScreen(
    private val conversationId: String,
    private val lineId: Int,
    private val externalNumber: String,
    private val channel: MessagingChannel,
    private val remainingFilesCount: Int,
    private val allowedMimeTypes: List<String>,
) : UniqueScreen(), SimpleSheetScreen {

    /**
     * Keeps each allowed type that starts with none of the image/, audio/ or video/ prefixes, e.g.
     * ["image/png", "application/pdf", "audio/mpeg"] gives ["application/pdf"]. Null input gives
     * null, but an empty result is still a non-null array, so the documents row can still appear.
     */
    private fun getFileTypes(allowedMimeTypes: List<String>?): Array<String>? = allowedMimeTypes
        ?.filter { mimeType ->
            !mimeType.startsWith(MIME_TYPE_IMAGE_PREFIX) && !mimeType.startsWith(MIME_TYPE_AUDIO_PREFIX) && !mimeType.startsWith(
                MIME_TYPE_VIDEO_PREFIX
            )
        }?.toTypedArray()

    /**
     * image/jpg is appended before filtering, so the result always holds it. For example
     * ["image/png", "video/mp4"] gives ["image/png", "image/jpg"]. A list that already has
     * image/jpg ends up with it twice.
     */
    private fun getImageTypes(allowedMimeTypes: List<String>?): Array<String>? = allowedMimeTypes
        ?.plus(MIME_TYPE_JPG)
        ?.filter { mimeType -> mimeType.startsWith(MIME_TYPE_IMAGE_PREFIX) }
        ?.toTypedArray()

    @Composable
    private fun setupFilePicker(
        navigator: SheetNavigator,
        onFilesSelected: (List<String>, String, Int, String) -> Unit,
    ): ManagedActivityResultLauncher<Array<String>, out Any?> {
        val context = LocalContext.current
        // remainingFilesCount is fixed for this screen instance, so the same contract is chosen on
        // every recomposition. The launcher's input is the MIME type array handed to launch.
        return if (remainingFilesCount == 1) {
            rememberLauncherForActivityResult(
                contract = ActivityResultContracts.OpenDocument(),
            ) { uri: Uri? ->
                if (uri != null) {
                    // A persistable grant keeps the document readable after this result callback,
                    // when the view model later uses the URI string.
                    context.contentResolver?.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    onFilesSelected(listOf(uri.toString()), conversationId, lineId, externalNumber)
                } else {
                    // A cancelled pick still reports an empty list and hides the sheet, so the
                    // view model always hears back once per launch.
                    onFilesSelected(listOf(), conversationId, lineId, externalNumber)
                }
                navigator.hide()
            }
        } else {
            rememberLauncherForActivityResult(
                contract = ActivityResultContracts.OpenMultipleDocuments(),
            ) { uris: List<Uri> ->
                uris.forEach { uri ->
                    context.contentResolver?.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // For the multiple-document contract a cancel arrives as an empty list, which
                // takes this same path.
                onFilesSelected(uris.map { it.toString() }, conversationId, lineId, externalNumber)
                navigator.hide()
            }
        }
    }

    @Composable
    private fun setupVisualMediaPicker(
        navigator: SheetNavigator,
        onFilesSelected: (List<String>, String, Int, String) -> Unit,
        mimeTypes: Array<String>,
    ): ManagedActivityResultLauncher<PickVisualMediaRequest, out Any?> {
        val context = LocalContext.current
        // Mirrors setupFilePicker but for the photo picker. The given MIME types go to the
        // contract constructor, and the multi-select contract also receives remainingFilesCount as
        // its selection limit.
        return if (remainingFilesCount == 1) {
            rememberLauncherForActivityResult(
                contract = PickVisualMediaOfTypes(mimeTypes),
            ) { uri: Uri? ->
                if (uri != null) {
                    context.contentResolver?.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    onFilesSelected(listOf(uri.toString()), conversationId, lineId, externalNumber)
                } else {
                    onFilesSelected(listOf(), conversationId, lineId, externalNumber)
                }
                navigator.hide()
            }
        } else {
            rememberLauncherForActivityResult(
                contract = PickMultipleVisualMediaOfTypes(remainingFilesCount, mimeTypes),
            ) { uris: List<Uri> ->
                uris.forEach { uri ->
                    context.contentResolver?.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                onFilesSelected(uris.map { it.toString() }, conversationId, lineId, externalNumber)
                navigator.hide()
            }
        }
    }

    @Composable
    private fun SelectionItem(
        title: String,
        description: String,
        icon: Int,
        testTag: String,
        onClick: () -> Unit,
    ) {
        // The title is cut to one line with an ellipsis, and the icon has an empty content
        // description. Every row reuses the "title" and "description" tags, so tests tell rows
        // apart by the row-level testTag.
        ListItem(
            headlineContent = {
                Text(
                    modifier = Modifier.testTag("title"),
                    text = title,
                    style = TractorTheme.typography.body,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            },
            supportingContent = {
                Text(
                    modifier = Modifier.testTag("description"),
                    text = description,
                    style = TractorTheme.typography.caption,
                    color = TractorTheme.colors.text.secondary,
                )
            },
            leadingContent = {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = "",
                )
            },
            modifier = Modifier.testTag(testTag),
            onClick = { onClick() },
        )
    }

    companion object {
        /**
         * These prefixes classify types with startsWith only, so any subtype under a prefix
         * matches.
         */
        private const val MIME_TYPE_IMAGE_PREFIX = "image/"
        private const val MIME_TYPE_AUDIO_PREFIX = "audio/"
        private const val MIME_TYPE_VIDEO_PREFIX = "video/"
        // Always offered together with the allowed image types
        private const val MIME_TYPE_JPG = "image/jpg"
    }

    /**
     * The result handler reads only the PDF output, so PDF is the only format requested. Scans are
     * capped at 10 pages and importing from the gallery is turned off.
     */
    private fun buildScannerOptions(): GmsDocumentScannerOptions = GmsDocumentScannerOptions.Builder()
        .setGalleryImportAllowed(false)
        .setPageLimit(10)
        .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_PDF)
        .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
        .build()

    @Composable
    override fun ColumnScope.Content() {
        // The client is created lazily on the first scan tap, not during composition, and later
        // taps reuse it while it is held.
        var documentScannerClient: GmsDocumentScanner? = null
        val activity = LocalActivity.current
        val context = LocalContext.current
        val alertHost = LocalAlertHost.current

        val navigator: SheetNavigator = getSheetNavigator()
        // The title and enabled flag are set again on every composition of the sheet content.
        getSheetState().setTitleText(stringResource(id = R.string.mms_attachment_selection_title))
        getSheetState().setEnabled(true)

        // The Hilt-assisted factory builds the view model for this screen's messaging channel.
        val viewModel: MmsAttachmentSelectionViewModel =
            getViewModel<MmsAttachmentSelectionViewModel, MmsAttachmentSelectionViewModel.Factory> { factory ->
                factory.create(channel = channel)
            }

        LaunchedEffect(viewModel) {
            // Keyed on the view model, so onLaunch runs once per view model instance and not on
            // each recomposition.
            viewModel.onLaunch(conversationId, lineId)
        }

        // The scanner client is dropped when the screen stops and rebuilt on the next scan
        LifecycleStartEffect(Unit) {
            onStopOrDispose { documentScannerClient = null }
        }

        // Collection restarts if the alert host changes. If the host is null, messages are still
        // consumed but nothing is shown.
        LaunchedEffect(alertHost) {
            viewModel.errors.collect { message ->
                alertHost?.show(true) {
                    FeedbackAlert(
                        style = FeedbackStyle.error(),
                        message = message,
                        actionText = stringResource(id = R.string.mms_attachment_error_action),
                    )
                }
            }
        }

        val state by viewModel.state.collectAsStateWithLifecycle()

        // Nothing renders until the state is non-null. Rows follow a fixed order (images,
        // documents, audio, video, scan), and a divider goes before a row only when an earlier
        // row's state entry is non-null.
        state?.let { state ->
            val imageTypes = getImageTypes(allowedMimeTypes)
            val images = state.images
            if (imageTypes != null && images != null) {
                val imagePickerLauncher = setupVisualMediaPicker(
                    navigator,
                    viewModel::onFilesSelected,
                    imageTypes,
                )
                SelectionItem(
                    title = images.title,
                    description = images.subTitle,
                    icon = R.drawable.image_color,
                    testTag = "selection-item-add-image",
                ) {
                    viewModel.onPhotoTypeSelected(conversationId)
                    // The request asks for images only, while the contract itself was built with
                    // the filtered image types.
                    imagePickerLauncher.launch(PickVisualMediaRequest(ImageOnly))
                }
            }

            // The documents and audio rows share one document launcher, so it is registered only
            // when at least one of them can be shown.
            val filePickerLauncher = if (state.documents != null || state.audio != null) {
                setupFilePicker(navigator, viewModel::onFilesSelected)
            } else {
                null
            }

            val fileTypes = getFileTypes(allowedMimeTypes)
            val documents = state.documents
            if (fileTypes != null && documents != null) {
                // Only the images row can come before documents, so only its state is checked
                // here.
                if (state.images != null) HorizontalDivider()
                SelectionItem(
                    title = documents.title,
                    description = documents.subTitle,
                    icon = R.drawable.file_color,
                    testTag = "selection-item-add-file",
                ) {
                    viewModel.onFileTypeSelected(conversationId)
                    // The documents row offers only the types left after removing the image, audio
                    // and video prefixes.
                    filePickerLauncher?.launch(fileTypes)
                }
            }

            state.audio?.also { item ->
                if (state.images != null || state.documents != null) {
                    HorizontalDivider()
                }
                SelectionItem(
                    title = item.title,
                    description = item.subTitle,
                    icon = R.drawable.audio_color,
                    testTag = "selection-item-add-audio",
                ) {
                    viewModel.onAudioTypeSelected(conversationId)
                    // Only audio types are offered, e.g. ["audio/mpeg", "image/png"] gives
                    // ["audio/mpeg"]. Unlike images, no default type is added.
                    filePickerLauncher?.launch(allowedMimeTypes.filter { mimeType -> mimeType.startsWith(MIME_TYPE_AUDIO_PREFIX) }
                        .toTypedArray())
                }
            }

            state.video?.also { item ->
                if (state.images != null || state.documents != null || state.audio != null) {
                    HorizontalDivider()
                }
                // Video gets its own photo picker launcher with only the video/ types from
                // allowedMimeTypes.
                val videoPickerLauncher = setupVisualMediaPicker(
                    navigator,
                    viewModel::onFilesSelected,
                    allowedMimeTypes.filter { mimeType -> mimeType.startsWith(MIME_TYPE_VIDEO_PREFIX) }.toTypedArray(),
                )
                SelectionItem(
                    title = item.title,
                    description = item.subTitle,
                    icon = R.drawable.video_color,
                    testTag = "selection-item-add-video",
                ) {
                    viewModel.onVideoTypeSelected(conversationId)
                    videoPickerLauncher.launch(PickVisualMediaRequest(VideoOnly))
                }
            }

            state.scan?.also { item ->
                if (state.images != null || state.documents != null || state.audio != null || state.video != null) {
                    HorizontalDivider()
                }
                val scannerLauncher = rememberLauncherForActivityResult(
                    contract = ActivityResultContracts.StartIntentSenderForResult(),
                ) { activityResult ->
                    val resultCode = activityResult.resultCode
                    // The scanning result is parsed before the result code is checked, because
                    // both decide the outcome below.
                    val scanningResult = GmsDocumentScanningResult.fromActivityResultIntent(activityResult.data)
                    if (resultCode == Activity.RESULT_OK && scanningResult != null) {
                        // Only the path of the PDF URI is passed on, and the sheet hides only when
                        // that path exists. If the PDF or its path is missing, nothing happens and
                        // the sheet stays open.
                        scanningResult.pdf?.uri?.path?.let { uriPath ->
                            viewModel.onDocumentScanned(
                                conversationId = conversationId,
                                context = context,
                                tmpScanFilePath = uriPath,
                                lineId = lineId,
                                externalNumber = externalNumber
                            )
                            navigator.hide()
                        }
                    } else if (resultCode != Activity.RESULT_CANCELED) {
                        viewModel.displayScanFailedError()
                    }
                }
                SelectionItem(
                    title = item.title,
                    description = item.subTitle,
                    icon = R.drawable.scan_color,
                    testTag = "selection-item-scan",
                ) {
                    viewModel.onScanTypeSelected(conversationId)
                    // Getting the start intent is asynchronous. On success the intent sender is
                    // launched through the registered launcher, and on failure the scan error is
                    // shown.
                    if (documentScannerClient == null) documentScannerClient =
                        GmsDocumentScanning.getClient(buildScannerOptions())
                    documentScannerClient
                        ?.getStartScanIntent(activity)
                        ?.addOnSuccessListener { intentSender ->
                            scannerLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
                        }?.addOnFailureListener { viewModel.displayScanFailedError() }
                }
            }
        }
    }
}
