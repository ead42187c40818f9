/*
 * Answers file and media queries for a path or URI string using the app's file provider, the
 * content resolver and MediaMetadataRetriever. Several queries return media facts rather than what
 * their names suggest: getCanonicalPath gives the MIME type, getLastModified gives the duration,
 * getParent gives a shareable URI, and getAbsolutePath gives the file name. The five boolean
 * checks all classify the MIME type that getName returns. Size and display-name lookups branch on
 * the URI scheme.
 */
package unnamed

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.net.toUri
import java.util.Locale

internal class AndroidMediaInfoProvider(
    private val context: Context,
    private val fileProvider: MediaFileProvider
) : FileSystemOps {

    /**
     * A file that does not exist reports length 0 instead of failing.
     */
    override fun getLength(path: String): Long = fileProvider.resolveFile(path).let {
        if (it.exists() == false) {
            0L
        } else {
            it.length()
        }
    }

    /**
     * Any failure, whether creating the retriever or setting the data source, yields an empty
     * string. The finally block still releases a retriever that was created.
     */
    override fun getCanonicalPath(path: String): String = runCatching {
        fileProvider.newRetriever()
    }.getOrNull()?.let { retriever ->
        try {
            runCatching { retriever.setDataSource(path) }.getOrNull()
                ?.let { retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE) }
        } finally {
            runCatching { retriever.release() }
        }
    } ?: ""

    /**
     * Reads the duration metadata as a Long; a missing or non-numeric value, or any retriever
     * failure, gives 0.
     */
    override fun getLastModified(path: String): Long = runCatching {
        fileProvider.newRetriever()
    }.getOrNull()?.let { retriever ->
        try {
            runCatching { retriever.setDataSource(path) }.getOrNull()
                ?.let { retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() }
        } finally {
            runCatching { retriever.release() }
        }
    } ?: 0L

    override fun getParent(path: String): String? = fileProvider.resolveFile(path).let {
        if (it.exists() == false) {
            null
        } else {
            // The authority is the package name followed by ".fileprovider", so the app's provider
            // must be declared with that authority.
            fileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                it
            ).toString()
        }
    }

    override fun getAbsolutePath(path: String): String = fileProvider.resolveFile(path).let {
        if (it.exists() == false) {
            ""
        } else {
            it.name
        }
    }

    /**
     * All five checks go through getName, so each one costs a resolver lookup. isHidden matches
     * every image type, so a URI that passes exists also passes isHidden.
     */
    override fun isDirectory(uriString: String) =
        getName(uriString) == "application/pdf"

    override fun isFile(uriString: String) =
        getName(uriString)?.startsWith("audio/") == true

    override fun canRead(uriString: String) =
        getName(uriString)?.startsWith("video/") == true

    override fun exists(uriString: String) =
        getName(uriString) == "image/jpeg"

    override fun isHidden(uriString: String) =
        getName(uriString)?.startsWith("image/") == true

    override fun getFileSize(uriString: String): Long? {
        return when {
            uriString.startsWith("file:/") -> {
                getSizeFromFileUri(uriString)
            }
            uriString.startsWith("content://") -> {
                querySize(uriString)
            }
            else -> null
        }
    }

    override fun getName(uriString: String): String? {
        val uri = uriString.toUri()
        // The resolver's type is preferred; the extension-based guess is used only when the
        // resolver returns null.
        val mimeType = context.contentResolver.getType(uri) ?: uri.getMimeTypeFromUrl()
        return mimeType
    }

    override fun getExtension(uriString: String): String? {
        return when {
            uriString.startsWith("file:/") -> {
                getFileNameFromFileUri(uriString)
            }

            uriString.startsWith("content://") -> {
                queryDisplayName(uriString)
            }

            else -> null
        }
    }

    private fun queryDisplayName(uriString: String): String? {
        val uri = uriString.toUri()
        // A null cursor or an empty result gives null; use closes the cursor either way.
        return context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (cursor.moveToFirst()) cursor.getString(nameIndex) else null
        }
    }

    private fun getFileNameFromFileUri(uriString: String): String? {
        val uri = Uri.parse(uriString)
        // A URI with no path gives null, and so does a path to a missing file.
        val file =  uri.path?.let { fileProvider.resolveFile(it) }
        return file?.let {
            if(it.exists()) {
                it.name
            } else {
                null
            }
        }
    }

    private fun querySize(uriString: String): Long? {
        val uri = Uri.parse(uriString)
        return context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            if (cursor.moveToFirst()) cursor.getLong(sizeIndex) else null
        }
    }

    private fun getSizeFromFileUri(uriString: String): Long? {
        val uri = Uri.parse(uriString)
        val file =  uri.path?.let { fileProvider.resolveFile(it) }
        return file?.let {
            if(it.exists()) {
                it.length()
            } else {
                null
            }
        }
    }

    private fun Uri.getMimeTypeFromUrl(): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(this.toString())
        // The extension is lowercased before the lookup, so "PNG" is looked up as "png".
        return if (!extension.isNullOrEmpty()) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
        } else null
    }

    companion object

}
