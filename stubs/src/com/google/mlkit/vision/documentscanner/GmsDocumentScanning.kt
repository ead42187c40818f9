// Stand-in (stubs/) for ML Kit's document scanner (play-services-mlkit-document-scanner, not served by any
// registry). This device has no scanner module, so getStartScanIntent fails as the real one does when the module
// is unavailable, and the caller takes its error path.
package com.google.mlkit.vision.documentscanner

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GmsDocumentScannerOptions private constructor(val galleryImportAllowed: Boolean, val pageLimit: Int, val resultFormats: IntArray, val scannerMode: Int) {
    class Builder {
        private var galleryImportAllowed = false
        private var pageLimit = 0
        private var resultFormats = intArrayOf(RESULT_FORMAT_JPEG)
        private var scannerMode = SCANNER_MODE_FULL
        fun setGalleryImportAllowed(allowed: Boolean) = apply { galleryImportAllowed = allowed }
        fun setPageLimit(limit: Int) = apply { pageLimit = limit }
        fun setResultFormats(format: Int, vararg more: Int) = apply { resultFormats = intArrayOf(format, *more) }
        fun setScannerMode(mode: Int) = apply { scannerMode = mode }
        fun build() = GmsDocumentScannerOptions(galleryImportAllowed, pageLimit, resultFormats, scannerMode)
    }

    companion object {
        const val RESULT_FORMAT_JPEG = 101
        const val RESULT_FORMAT_PDF = 102
        const val SCANNER_MODE_FULL = 1
    }
}

class GmsDocumentScanner internal constructor(val options: GmsDocumentScannerOptions) {
    fun getStartScanIntent(activity: Activity?): Task<IntentSender> =
        Tasks.forException(IllegalStateException("The document scanner module is not available on this device"))
}

object GmsDocumentScanning {
    @JvmStatic fun getClient(options: GmsDocumentScannerOptions) = GmsDocumentScanner(options)
}

class GmsDocumentScanningResult private constructor(val pdf: Pdf?) {
    class Pdf(val uri: Uri, val pageCount: Int)

    companion object {
        /** Reads the scanner's result intent: extra "pdf_uri" (and "page_count"); null when the intent holds none. */
        @JvmStatic fun fromActivityResultIntent(intent: Intent?): GmsDocumentScanningResult? {
            val uri = intent?.getStringExtra("pdf_uri") ?: return null
            return GmsDocumentScanningResult(Pdf(Uri.parse(uri), intent.getIntExtra("page_count", 1)))
        }
    }
}
