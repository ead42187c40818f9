/*
 * Wraps file lookup, metadata retriever creation, temp file creation and FileProvider URI lookup
 * in instance methods, so callers reach them through one object they are given.
 */
package unnamed

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * The files, metadata readers and content URIs that [AndroidMediaInfoProvider] reads media through.
 */
class MediaFileProvider {
    fun resolveFile(path: String): File = File(path)

    fun newRetriever(): MediaMetadataRetriever = MediaMetadataRetriever()

    /**
     * A null directory makes Java use the system default temporary directory.
     */
    fun createTempFile(prefix: String, suffix: String, directory: File?): File =
        File.createTempFile(prefix, suffix, directory)

    /**
     * FileProvider throws IllegalArgumentException when the file lies outside the paths configured
     * for this authority.
     */
    fun getUriForFile(context: Context, authority: String, file: File): Uri =
        FileProvider.getUriForFile(context, authority, file)
}
