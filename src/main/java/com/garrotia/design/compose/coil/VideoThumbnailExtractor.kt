/*
 * Pulls a single frame from a video as a Bitmap on the IO dispatcher, returning null whenever the
 * source cannot be opened or decoded.
 */
package com.garrotia.design.compose.coil

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers

object VideoThumbnailExtractor {
    suspend fun extractVideoThumbnail(
        videoUrl: String,
        context: Context,
        dispatchers: CoroutineDispatchers
    ): Bitmap? = withContext(dispatchers.io) {
        val retriever = MediaMetadataRetriever()
        try {
            if (videoUrl.startsWith("content://")) {
                retriever.setDataSource(context, Uri.parse(videoUrl))
            } else {
                retriever.setDataSource(videoUrl)
            }
            retriever.frameAtTime
        } catch (_: Throwable) {
            null
        } finally {
            retriever.release()
        }
    }
}
