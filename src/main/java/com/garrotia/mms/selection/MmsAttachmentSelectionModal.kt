/*
 * A bottom-sheet modal that lets the user attach photos, files or a scanned document to a
 * conversation, reading the conversation id, remaining file count and allowed MIME types from its
 * arguments. onViewCreated wires single-item photo and document pickers when exactly one slot
 * remains, and otherwise multi-select pickers plus a scanner launcher. Picker results go through
 * handleSingleUri or handleMultipleUris, which take persistable read permission before passing URI
 * strings to the view model, while scan results pass the PDF's path instead. Each uiState emission
 * from the view model sets the enabled flag and description of all three items.
 */
package com.garrotia.mms.selection

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.collectWithLifecycle
import com.garrotia.design.extensions.show
import unnamed.BaseModal
import unnamed.DocumentScanner
import unnamed.DocumentScanners
import unnamed.LauncherResult
import unnamed.Logger
import unnamed.MediaPickRequest
import unnamed.MediaPickRequests
import unnamed.MmsAttachmentSelectionBinding
import unnamed.ModalHeader
import unnamed.OpenDocumentContract
import unnamed.OpenMultipleDocumentsContract
import unnamed.PickImageContract
import unnamed.PickMediaContract
import unnamed.PickMultipleImagesContract
import unnamed.ResultLauncher
import unnamed.ScanResult
import unnamed.ScannerOptions
import unnamed.SenderRequest
import unnamed.StartIntentSenderContract
import unnamed.StringRes
import unnamed.getIntOrNull
import unnamed.showErrorFeedbackMessage

class MmsAttachmentSelectionModal : BaseModal(false, true, false) {
    private var _binding: MmsAttachmentSelectionBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private val viewModel: MmsAttachmentSelectionViewModel by viewModels()

    private lateinit var photoPicker: ResultLauncher<MediaPickRequest>
    private lateinit var filePicker: ResultLauncher<Array<String>>
    private lateinit var scannerLauncher: ResultLauncher<SenderRequest>

    /**
     * Built on the first scan click, reused by later clicks, and dropped in onDestroy so the next
     * instance builds its own.
     */
    private var scannerClient: DocumentScanner? = null

    lateinit var logger: Logger

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MmsAttachmentSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getHeader(): ModalHeader {
        return binding.header
    }

    override fun onDestroy() {
        scannerClient = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any of these can be null when arguments or a key are absent. A null conversation id
        // makes every result handler below ignore the selection.
        val conversationId = arguments?.getString(EXTRA_CONVERSATION_ID)
        val remainingFilesCount = arguments?.getIntOrNull(EXTRA_REMAINING_FILES_COUNT)
        val mimeTypes = arguments?.getStringArrayList(EXTRA_ALLOWED_MIME_TYPES)

        setModalTitle(resources.getString(StringRes.mmsAttachmentSelectionTitle))
        setupHeader()
        setupBottomSheet()
        initObservers()
        setupPicker(conversationId, remainingFilesCount, mimeTypes)
        viewModel.onScreenDisplayed(conversationId)
    }

    private fun setupPicker(conversationId: String?, remainingFilesCount: Int?, mimeTypes: ArrayList<String>?) {
        // Only a count of exactly 1 picks single-item mode. Null, zero or any other count goes to
        // multi-select, where null falls back to a limit of 10.
        if (remainingFilesCount == 1) {
            setupSingleFileMode(conversationId, mimeTypes)
        } else {
            setupMultiplePickers(remainingFilesCount, conversationId, mimeTypes)
        }
    }

    private fun setupSingleFileMode(conversationId: String?, mimeTypes: ArrayList<String>?) {
        // In this mode, clicks on the photo and file items are not reported to the view model, and
        // the scan item gets no listener.
        photoPicker = registerForActivityResult(PickImageContract(filterImageMimeTypes(mimeTypes))) { uri ->
            onPhotoPicked(conversationId, uri)
        }
        filePicker = registerForActivityResult(OpenDocumentContract()) { uri ->
            onFilePicked(conversationId, uri)
        }

        binding.fileItem.show()
        binding.fileItem.setOnClickListener { filePicker.launch(filterNonImageMimeTypes(mimeTypes)) }
        binding.photoItem.show()
        binding.photoItem.setOnClickListener { photoPicker.launch(MediaPickRequests.create(PickMediaContract.ImageOnly)) }
    }

    private fun setupMultiplePickers(remainingFilesCount: Int?, conversationId: String?, mimeTypes: ArrayList<String>?) {
        // The remaining count caps how many images can be chosen: with 3 remaining, at most 3 can
        // be picked.
        photoPicker = registerForActivityResult(PickMultipleImagesContract(remainingFilesCount ?: 10, filterImageMimeTypes(mimeTypes))) { uris ->
            onMultipleScannedFromList(conversationId, uris)
        }
        filePicker = registerForActivityResult(OpenMultipleDocumentsContract()) { uri -> onMultiplePicked(conversationId, uri) }
        // Receives the result of the scanner intent that onScanClick launches, and routes it to
        // handleDocumentScannedResult.
        scannerLauncher = registerForActivityResult(StartIntentSenderContract()) { res -> onFilePickerResult(conversationId, res) }

        binding.fileItem.show()
        binding.fileItem.setOnClickListener {
            conversationId?.let {
                viewModel.onFileClicked(it)
            }
            filePicker.launch(filterNonImageMimeTypes(mimeTypes))
        }
        binding.photoItem.show()
        binding.photoItem.setOnClickListener {
            conversationId?.let {
                viewModel.onPhotoClicked(it)
            }
            photoPicker.launch(MediaPickRequests.create(PickMediaContract.ImageOnly))
        }
        binding.scanItem.setOnClickListener {
            onScanClick(conversationId)
        }
    }

    private fun initObservers() {
        // Every emitted state rewrites all six item properties, so the view always mirrors the
        // latest state.
        collectWithLifecycle(viewModel.uiState) { state ->
            binding.apply {
                photoItem.setItemEnabled(state.photoEnabled)
                photoItem.setDescription(state.photoDescription)
                fileItem.setItemEnabled(state.fileEnabled)
                fileItem.setDescription(state.fileDescription)
                scanItem.setItemEnabled(state.scanEnabled)
                scanItem.setDescription(state.scanDescription)
            }
        }
    }

    private fun onPhotoPicked(conversationId: String?, uri: Uri?) = handleSingleUri(conversationId, uri)

    private fun onFilePicked(conversationId: String?, uri: Uri?) = handleSingleUri(conversationId, uri)

    private fun onMultiplePicked(conversationId: String?, uris: List<Uri>) = handleMultipleUris(conversationId, uris)

    private fun onMultipleScannedFromList(conversationId: String?, uris: List<Uri>) = handleMultipleUris(conversationId, uris)

    private fun onScanClick(conversationId: String?) {
        conversationId?.let {
            viewModel.onScanClicked(it)
        }
        // Keeps one client across clicks; the following return only matters if create yields null.
        if (scannerClient == null) scannerClient = DocumentScanners.create(createScannerOptions())
        val client = scannerClient ?: return
        // If startScan yields null, nothing happens. On success, the IntentSender is wrapped and
        // launched through scannerLauncher, whose result arrives in onFilePickerResult.
        client.startScan(requireActivity())
            ?.addOnSuccessListener { intentSender ->
                val request = SenderRequest.Builder(intentSender).build()
                scannerLauncher.launch(request)
            }?.addOnFailureListener { e -> onScanFailure(e) }
    }

    private fun createScannerOptions(): ScannerOptions {
        // Gallery import is off, and pages are capped at DEFAULT_MAX_IMAGE_COUNT (10).
        return ScannerOptions
            .Builder()
            .allowGalleryImport(false)
            .pageLimit(DEFAULT_MAX_IMAGE_COUNT)
            .resultFormats(102)
            .scannerMode(1)
            .build()
    }

    private fun onFilePickerResult(conversationId: String?, result: LauncherResult) {
        handleDocumentScannedResult(conversationId, result)
    }

    private fun onScanFailure(exception: Exception) {
        logger.error(exception)
        showErrorFeedbackMessage { message(StringRes.documentScanError) }
    }

    private fun filterImageMimeTypes(mimeTypes: ArrayList<String>?): Array<String> {
        // Appends to the caller's list, so the same list seen later by filterNonImageMimeTypes
        // holds the extra entry, which that filter drops. Example: ["image/png",
        // "application/pdf"] gives ["image/png", "image/jpg"]. An empty list gives ["image/jpg"],
        // and null gives the three default image types.
        mimeTypes?.add("image/jpg")
        val imageTypes = mimeTypes?.filter { it.startsWith("image/") }?.toTypedArray()
        return imageTypes ?: arrayOf("image/jpg", "image/jpeg", "image/png")
    }

    private fun filterNonImageMimeTypes(mimeTypes: ArrayList<String>?): Array<String> {
        // Null falls back to PDF only, but an empty list yields an empty array. Example:
        // ["image/png", "application/pdf"] gives ["application/pdf"].
        return mimeTypes?.filter { !it.startsWith("image/") }?.toTypedArray() ?: arrayOf("application/pdf")
    }

    private fun handleSingleUri(conversationId: String?, uri: Uri?) {
        conversationId?.let { id ->
            if (uri != null) {
                // Takes persistable read access so the URI string stored by the view model stays
                // readable after this picker session.
                context?.contentResolver?.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                viewModel.onAttachmentsSelected(listOf(uri.toString()), id)
            } else {
                // A dismissed picker (null uri) is still reported, as an empty selection.
                viewModel.onAttachmentsSelected(emptyList(), id)
            }
        }
    }

    private fun handleMultipleUris(conversationId: String?, uris: List<Uri>) {
        // Nothing is reported when there is no conversation id, so persistable permissions are
        // also not taken.
        conversationId?.let { id ->
            uris.forEach { uri ->
                context?.contentResolver?.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            val uriStrings = uris.map { it.toString() }
            viewModel.onAttachmentsSelected(uriStrings, id)
        }
    }

    private fun handleDocumentScannedResult(conversationId: String?, result: LauncherResult) {
        conversationId?.let {
            val resultCode = result.resultCode
            // May be null, for example when the result carries no scan data.
            val scanningResult = ScanResult.fromIntent(result.data)
            // RESULT_OK with a parsed result uses the PDF. A cancel stays silent. Any other code,
            // including RESULT_OK with no parsed result, shows the scan error.
            if (resultCode == Activity.RESULT_OK && scanningResult != null) {
                val fileUri = scanningResult.pdf?.uri
                // Passes the file path rather than the URI string. A missing PDF or path ends
                // silently with no error shown.
                fileUri?.path?.let { path ->
                    viewModel.onDocumentScanned(it, requireContext(), path)
                }
            } else if (resultCode != Activity.RESULT_CANCELED) {
                showErrorFeedbackMessage { message(StringRes.documentScanError) }
            }
        }
    }

    companion object {
        const val EXTRA_CONVERSATION_ID = "EXTRA_CONVERSATION_ID"
        const val EXTRA_REMAINING_FILES_COUNT = "EXTRA_REMAINING_FILES_COUNT"
        const val EXTRA_ALLOWED_MIME_TYPES = "EXTRA_ALLOWED_MIME_TYPES"
        /**
         * Serves as the scanner page limit. The multi-select fallback uses a literal 10 of the
         * same value.
         */
        const val DEFAULT_MAX_IMAGE_COUNT = 10
    }
}
