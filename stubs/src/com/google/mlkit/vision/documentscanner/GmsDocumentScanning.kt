// Stand-in (stubs/) for ML Kit's document scanner (play-services-mlkit-document-scanner, not served by any
// registry), as on a device with the scanner module: getStartScanIntent gives the intent sender of the scanner's
// screen (GmsDocumentScanningActivity), which scans one page and hands it back as its result, a one-page PDF in the cache.
package com.google.mlkit.vision.documentscanner

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import java.io.ByteArrayOutputStream
import java.io.File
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
    fun getStartScanIntent(activity: Activity?): Task<IntentSender> = Tasks.forResult(
        PendingIntent.getActivity(activity, 0, Intent(activity, GmsDocumentScanningActivity::class.java), PendingIntent.FLAG_IMMUTABLE).intentSender)
}

/** The scanner's screen: the camera takes one page (a small white image), which it writes into a PDF and returns ("pdf_uri", "page_count"). */
class GmsDocumentScanningActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scan = File(cacheDir, "mlkit_docscan/scan-${System.currentTimeMillis()}.pdf").apply { parentFile!!.mkdirs(); writeBytes(pdf(page())) }
        setResult(RESULT_OK, Intent().putExtra("pdf_uri", Uri.fromFile(scan).toString()).putExtra("page_count", 1))
        finish()
    }

    private fun page(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /** A PDF of one A4 page that shows [jpeg] across it. */
    private fun pdf(jpeg: ByteArray): ByteArray {
        val draw = "q 595 0 0 842 0 0 cm /Scan Do Q"
        val objects = listOf("<</Type/Catalog/Pages 2 0 R>>".toByteArray(), "<</Type/Pages/Kids[3 0 R]/Count 1>>".toByteArray(),
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</XObject<</Scan 4 0 R>>>>/Contents 5 0 R>>".toByteArray(),
            "<</Type/XObject/Subtype/Image/Width 8/Height 8/ColorSpace/DeviceRGB/BitsPerComponent 8/Filter/DCTDecode/Length ${jpeg.size}>>stream\n".toByteArray() +
                jpeg + "\nendstream".toByteArray(),
            "<</Length ${draw.length}>>stream\n$draw\nendstream".toByteArray())
        val out = ByteArrayOutputStream().apply { write("%PDF-1.4\n".toByteArray()) }
        val offsets = objects.mapIndexed { i, body -> out.size().also { out.write("${i + 1} 0 obj\n".toByteArray()); out.write(body); out.write("\nendobj\n".toByteArray()) } }
        val xref = out.size()
        out.write(("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n" + offsets.joinToString("") { "%010d 00000 n \n".format(it) } +
            "trailer\n<</Size ${objects.size + 1}/Root 1 0 R>>\nstartxref\n$xref\n%%EOF\n").toByteArray())
        return out.toByteArray()
    }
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
